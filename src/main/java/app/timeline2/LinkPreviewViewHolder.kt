/*
 * Holds the link preview view from its row binding so an adapter can fill it.
 */
package app.timeline2

import com.quaranix.messenger.android.views.LinkPreviewView
import app.databinding.TimelineDetailLinkPreviewBinding

class LinkPreviewViewHolder(private val previewsAdapter: PreviewsAdapter, binding: TimelineDetailLinkPreviewBinding): TimelineItemViewHolder(binding) {
    val linkPreview: LinkPreviewView = binding.timelineDetailLinkPreview
}
