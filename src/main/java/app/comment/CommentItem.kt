package app.comment

/**
 * An entry of a timeline item's options: the item it applies to.
 */
data class CommentItem(val timelineItemId: String) {
    fun id(): String = timelineItemId
}
