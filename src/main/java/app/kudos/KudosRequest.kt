package app.kudos

/**
 * The body that creates a kudos post: its author, the timelines it is posted to, the praised
 * colleagues, the message and the kudos type ("celebrate", "appreciate" or "recognize").
 */
data class KudosRequest(
    val senderId: String,
    val recipientIds: List<String>,
    val praisedUserIds: List<String>,
    val message: String,
    val kudosType: String,
)
