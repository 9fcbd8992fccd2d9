/*
 * A vertical layout holding a preview image, along with handler and manager slots that callers
 * assign. loadImagePreview loads a path through ImageLoader, applies a rounded-corner transform
 * and puts the result into binding.previewImage.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestBuilder
import app.databinding.AttachmentWithPreviewBinding
import gallery.OpenImageHandler
import imageoptions.ImageRequestOptions
import images.ImageLoader
import sharing.FileSharingManager
import app.messaging.AttachmentFileManager
import transfer.PreviewManager
import transform.Transformations
import units.PreviewModeTestList

class AttachmentWithPreview(
    context: Context, set: AttributeSet?
) :
    LinearLayout(context, set, 0, 0) {

    /**
     * Reading any lateinit slot before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOpenImageHandler: OpenImageHandler

    lateinit var previewManagerAttachment: PreviewManager

    lateinit var lifecycleOwnerAttachment: LifecycleOwner

    /**
     * The managers are nullable, so the layout can exist without them.
     */
    var fileTransferManagerAttachment: AttachmentFileManager? = null

    var fileSharingManagerAttachment: FileSharingManager? = null

    init {
        orientation = VERTICAL
    }

    val binding: AttachmentWithPreviewBinding = AttachmentWithPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun loadImagePreview(path: String, imageLoader: ImageLoader) {
        val thumbnail = imageLoader.load(path, "L")
        // Preview image with rounded corners of 14 dp.
        val radius = PreviewModeTestList.dpToPx(14)
        val options = ImageRequestOptions().transform(Transformations.roundedCorners(radius), true)
        (thumbnail.L_2(options).i() as RequestBuilder<*>).into(binding.previewImage)
    }
}
