/*
 * Binds a pending image upload row. It loads the image URL as a preview, wires the dismiss button
 * to the dismiss listener, and lets the base class show upload progress in the bar container.
 */
package app.channel

import androidx.lifecycle.LifecycleOwner
import app.analytics.DimensionUtils
import app.databinding.ImageUploadBinding
import app.image.ImageLoader
import app.messaging.MessageStore
import app.model.ItemHolder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaranix.JoDi.engage.android.R

internal class ImageUploadViewHolder(
    private val imageLoader: ImageLoader,
    lifecycleOwner: LifecycleOwner,
    private val binding: ImageUploadBinding,
    private val dismissListener: DismissListener,
    fileUploader: MessageStore
) :
    MoreOptionsCallback<ImageUploadBinding>(binding.root, lifecycleOwner, fileUploader) {

  override fun bind(upload: ItemHolder) {
    // The transformations run in order: the image is centre-cropped first and then its corners are
    // rounded by 8dp. The drawable icon shows while loading, and the error icon shows if loading
    // fails.
    imageLoader
        .load(upload.imageUrl)
        .apply(
            RequestOptions()
                .transform(
                    MultiTransformation(
                        CenterCrop(), RoundedCorners(DimensionUtils.dp(8))))
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.ic_error_outline))
        .into(binding.imageUploadPreview)
    // The listener captures this upload, so binding a reused holder to a new upload replaces the
    // earlier listener.
    binding.imageUploadDismiss.setOnClickListener { dismissListener.onDismiss(upload) }
    showProgress(upload, binding.imageUploadProgressBarContainer, binding.imageUploadProgressBar)
  }
}
