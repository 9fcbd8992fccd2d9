package app.timeline2

/**
 * The host of a details fragment, told when the user taps the item's shared card.
 */
interface OnClickDetailsTimelineItemListener {
    fun onClickDetailsTimelineItem(timelineItem: TimelineItemWithMentions)
}
