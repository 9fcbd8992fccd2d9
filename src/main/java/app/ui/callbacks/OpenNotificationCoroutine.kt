package app.ui.callbacks

import app.database.Notification
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a tapped notification: its details (target and author) come from the server and go to the
 * screen through the view model's notifications.
 */
class OpenNotificationCoroutine(val viewModel: NotificationsViewModel, val notification: Notification) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.notificationRepository.getNotification(notification.id)
        if (response.isSuccessful) viewModel._notifications.postValue(response.body())
    }
}
