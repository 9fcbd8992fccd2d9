package app.response

/**
 * The share through which a timeline item reached the user.
 */
data class RelevantShare(
    val id: String,
    val unread: Boolean? = null,
    val stickyExpiry: Long? = null,
    val sender: SenderItemResponse2 = SenderItemResponse2(ImageUrls2(), null),
    val recipient: SenderItemResponse2? = null,
    val data: item.ItemData = item.ItemData(),
    val hidden: Boolean? = null,
    val created: Long = 0L,
    val modified: Long = 0L,
)
