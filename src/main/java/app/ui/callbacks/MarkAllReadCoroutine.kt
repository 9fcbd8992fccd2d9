/*
 * Marks every notification read through the repository, setting mutableNews to true before the
 * call and to false after it. On success, it posts a navigation event while a stored toast counter
 * is below 3.
 */
package app.ui.callbacks

import ah.PreferenceDefaults as PreferenceStore
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel

internal suspend fun markAllRead(model: NotificationsViewModel) {
    model.mutableNews.postValue(true)
    val data = model.notificationRepository.markAllAsRead()
    model.mutableNews.postValue(false)
    val notificationStatusResponse = if (data != null && data.isSuccessful) data.body() else null
    if (notificationStatusResponse != null) {
        val prefsStorage = model.sharedPrefsStorage
        // With the counter at 2, one more event is posted; from 3 on, successes post nothing.
        if (prefsStorage.readAllNotificationToastCount < 3) {
            val count = prefsStorage.readAllNotificationToastCount + 1
            val preferences = prefsStorage.preferences
            preferences.getInteger("read_all_notification_toast_count", PreferenceStore.DEFAULT_INT).set(count)
            preferences.getInteger("read_all_notification_toast_count", PreferenceStore.DEFAULT_INT).set(prefsStorage.readAllNotificationToastCount)
            model.navigationEvents.postValue(true)
        }
    }
}
