package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.storage.TimelineUiListItem

/**
 * Timeline rows are the same row when their items have the same id, and unchanged when the items
 * (and mentions) are equal.
 */
class TimelineDiffCallback : DiffUtil.ItemCallback<TimelineUiListItem>() {
    override fun areItemsTheSame(oldItem: TimelineUiListItem, newItem: TimelineUiListItem): Boolean =
        oldItem.timelineItem.id == newItem.timelineItem.id

    override fun areContentsTheSame(oldItem: TimelineUiListItem, newItem: TimelineUiListItem): Boolean =
        oldItem == newItem
}
