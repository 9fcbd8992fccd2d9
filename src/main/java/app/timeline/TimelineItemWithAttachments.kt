package app.timeline

import bg.TimelineItem
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * A timeline item with its attached files.
 */
data class TimelineItemWithAttachments(
    val item: TimelineItem,
    val attachments: List<Attachment> = emptyList(),
) {
    val timeline: TimelineItem get() = item

    val timelineItem: TimelineItem get() = item
}
