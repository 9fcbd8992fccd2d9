/*
 * Builds an attachment message view for the context it is invoked with, passing the avatar-click
 * handler and the image loader, then inflates the attachment layout into that view's content
 * container.
 */
package app.wiki.ui

import android.content.Context
import android.view.LayoutInflater
import app.channel.OnClickTimelineItem
import app.chat.AttachmentView
import app.chat.BaseMessageView
import app.databinding.ViewAttachmentBinding
import app.image.ImageLoader

/** Makes the bubble of a file message (kind 1) with its icon and transfer status. */
class CellViewFactory(
    private val kind: Int,
    private val onAvatarClicked: OnClickTimelineItem,
    private val context: Context,
    private val imageLoader: ImageLoader
) : (Context) -> BaseMessageView {
    override fun invoke(context: Context): BaseMessageView =
        AttachmentView(context, null, { onAvatarClicked }, { it }, imageLoader).apply {
            // With attachToParent true, the inflated layout is added to content at once, and its
            // binding is kept on the view.
            binding = ViewAttachmentBinding.inflate(LayoutInflater.from(context), content, true)
        }
}
