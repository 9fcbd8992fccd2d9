package attachments

import d9.x1_2
import databinding.AttachmentItemBinding
import app.feed.ActivityNavigator

/**
 * Exposes the binding so the adapter can fill its attachmentDocs view.
 */
class AttachmentViewHolder(
    val binding: AttachmentItemBinding,
    navigator: ActivityNavigator
) : x1_2(binding.rootView)
