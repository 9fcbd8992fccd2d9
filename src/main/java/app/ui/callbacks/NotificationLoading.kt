package app.ui.callbacks

import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel

/** Fetches the newest notifications into the stored list, with replace in its place. */
internal suspend fun loadNotifications(model: NotificationsViewModel, replace: Boolean = false) {
    model.isRefreshing.postValue(true)
    try {
        model.notificationRepository.fetchPage(0, replace = replace)
        model.invalidationTracker.markUpdated()
    } finally {
        model.isRefreshing.postValue(false)
    }
}

/** Shows the server's newest notifications: those it no longer lists are dropped. */
internal suspend fun reloadNotifications(model: NotificationsViewModel) = loadNotifications(model, replace = true)
