/*
 * Holds the document attachment preview view from its row binding for an adapter.
 */
package app.timeline2

import com.quaranix.messenger.android.views.AttachmentDocs
import app.databinding.TimelineDetailAttachmentBinding

class AttachmentViewHolder(binding: TimelineDetailAttachmentBinding): TimelineItemViewHolder(binding) {
    val attachmentDocs: AttachmentDocs = binding.timelineDetailAttachmentPreview
}
