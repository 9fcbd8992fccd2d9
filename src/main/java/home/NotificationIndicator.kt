package home

/** A screen whose toolbar shows the notifications entry: its icon says whether any are unread. */
interface NotificationIndicator {
    fun setNotificationIcon(unread: Boolean)

    fun setNotificationContentDescription(contentDescription: String)
}
