package model

import bg.TimelineItem

/**
 * A timeline item with what its social bar shows.
 */
data class PairDraft(val timelineItem: TimelineItem, val itemVisibility: ItemVisibility? = null) {
    val item: TimelineItem get() = timelineItem
}

data class ItemVisibility(val likesVisible: Boolean = false, val subscriptionVisible: Boolean = false)
