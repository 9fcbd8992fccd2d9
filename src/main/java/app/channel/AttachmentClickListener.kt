/*
 * Creates the audio message view for a chat bubble from the context that the caller passes.
 */
package app.channel

import android.content.Context
import app.chat.AudioMessageView
import app.chat.BaseMessageView
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.messaging.AttachmentFileManager

/** Makes the bubble of an audio message (kind 0). */
class AttachmentClickListener(
    private val onAvatarClicked: OnClickTimelineItem,
    private val onLinkClicked: LinkClickHandler,
    private val context: Context,
    private val fileTransferManager: AttachmentFileManager,
    private val imageLoader: ImageLoader,
    private val kind: Int
) : (Context) -> BaseMessageView {
    /**
     * The view is built from the argument, not the constructor's context, so the bubble belongs to
     * whichever context asks for it.
     */
    override fun invoke(context: Context): BaseMessageView = AudioMessageView(context)
}
