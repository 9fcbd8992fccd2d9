package com.quaranix.messenger.android.io.model

/**
 * What a chat message that tells of a change to its channel is about, by the server's type name.
 */
sealed class NotificationType {
    object MemberJoin : NotificationType()
    object MemberLeave : NotificationType()
    object MemberDisabled : NotificationType()
    object NameChange : NotificationType()
    class UnknownNotificationType(val type: String?) : NotificationType()
}
