package app.timeline

/**
 * The timeline row with a header and translation (TimelineItemViewHolder); the click dispatcher's
 * kinds 13 and 14 name it here.
 */
typealias SecondaryTimelineItemViewHolder = TimelineItemViewHolder
