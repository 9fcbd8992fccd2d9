package app.channel

/**
 * A screen whose message list opens the timeline items that messages share.
 */
interface OnClickTimelineItem
