package app.ui.callbacks

import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel

/** Fetches the newest notifications into the stored list. */
internal suspend fun loadNotifications(model: NotificationsViewModel) {
    model.isRefreshing.postValue(true)
    try {
        model.notificationRepository.fetchPage(0)
        model.invalidationTracker.markUpdated()
    } finally {
        model.isRefreshing.postValue(false)
    }
}

/** Fetches the notifications again, newest first. */
internal suspend fun reloadNotifications(model: NotificationsViewModel) = loadNotifications(model)
