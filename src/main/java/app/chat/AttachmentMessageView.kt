package app.chat

import android.content.Context
import android.util.AttributeSet
import app.image.ImageLoader

/** A message bubble that shows a file attachment. */
open class AttachmentMessageView(
    context: Context, attrs: AttributeSet?,
    onAvatarClicked: (Any?) -> Any?, onLinkClicked: (Any?) -> Any?,
    imageLoader: ImageLoader
) : BaseMessageView(context, attrs)
