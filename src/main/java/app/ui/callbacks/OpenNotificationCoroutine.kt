package app.ui.callbacks

import app.database.Notification
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope

/** Opens a tapped notification: the screen is told through the view model's openedNotification. */
class OpenNotificationCoroutine(val viewModel: NotificationsViewModel, val notification: Notification) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openedNotification.postValue(notification)
    }
}
