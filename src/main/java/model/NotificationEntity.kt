package model

/**
 * A stored notification; message is its text, with @mentions, when it has one.
 */
data class NotificationEntity(val id: String, val message: String?)
