package app.ui.callbacks

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.Notification

/** A notification row; notification is the one it shows (null before binding). */
class NotificationItemHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
    var notification: Notification? = null
}

/** What a notification row's click is handed: the screen that lists the notifications. */
class NotificationsWrapper(val listener: Any)
