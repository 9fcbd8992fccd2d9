package app.channel

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Clears the chat notifications once the user looks at the chat.
 */
class NotificationRemover(private val context: Context) {
    /** Foreground-service notifications (file transfers) stay; cancelAll leaves them. */
    fun cancelChannelNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
