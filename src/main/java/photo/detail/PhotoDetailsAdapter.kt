/*
 * Recycler adapter that shows a list of image sources, one per item. Items with a local file path
 * load straight from disk. The other items load from their URL with a spinning ring placeholder
 * and a load listener tagged with the holder position. GIFs go through loadGif with the raw URL,
 * while other images get a timestamp query and pass through the attachments URL formatter first.
 * Tapping any image toggles the activity toolbar.
 */
package photo.detail

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AttachmentsImageUrlFormatter
import app.databinding.PhotoDetailItemBinding
import app.image.ImageLoader
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import progress.ProgressDrawable
import recycler.CommentsAdapter
import recycler.ViewHolderBase

class PhotoDetailsAdapter(
    val imageLoader: ImageLoader,
    val attachmentsImageUrlFormatter: AttachmentsImageUrlFormatter,
    val onImageClickListener: PhotoDetailActivity
) : CommentsAdapter<ViewHolderBase>() {

    /**
     * The adapter owns this backing list, and submitList replaces its contents as a whole.
     */
    private val images = ArrayList<ImageSource>()

    /** Shows list in place of the images shown so far. */
    fun submitList(list: List<ImageSource>) {
        images.clear()
        images.addAll(list)
        // The old and new lists are never compared, so a full data change is signalled.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        with(holder as ImageViewHolder) {
            val imageSource = images[position]
            val url = imageSource.url
            val filePath = imageSource.filePath

            // Only the exact mime type image/gif takes the animated path; a null mime type or any
            // other type uses the still-image path.
            if (imageSource.mimeType == "image/gif") {
                if (filePath != null) {
                    adapter.imageLoader.loadFile(filePath)
                        .into(binding.imageView)
                } else {
                    val imageView = binding.imageView
                    // The position is captured at bind time and handed to the load listener, with
                    // tag 0 for GIF loads and 1 for still loads.
                    val holderPosition = adapterPosition()
                    if (imageView.context != null) {
                        // A null URL becomes an empty string, so the request is still made rather
                        // than skipped.
                        val request = adapter.imageLoader.loadGif(url ?: "", "")
                        // animated progress indicator passed to the request
                        val progress = ProgressDrawable(imageView.context)
                        // The ring gets a stroke of 5, a radius of 70 and a single colour, and the
                        // drawable is invalidated after each change so it redraws with the new
                        // values.
                        val ring = progress.ring
                        ring.strokeWidth = 5.0f
                        ring.paint.strokeWidth = 5.0f
                        progress.invalidateSelf()
                        ring.radius = 70.0f
                        progress.invalidateSelf()
                        ring.colors = intArrayOf(-1)
                        ring.setColorIndex(0)
                        ring.setColorIndex(0)
                        progress.invalidateSelf()
                        progress.start()
                        request.placeholder(progress).listener(ImageLoadListener(adapter, holderPosition, 0)).into(imageView)
                    }
                }
            } else {
                if (filePath != null) {
                    adapter.imageLoader.loadFile(filePath)
                        .into(binding.imageView)
                } else {
                    // Example: url "a/b.jpg" with timestamp 42 becomes "a/b.jpg?timestamp=42".
                    val imageUrlWithTime = (url + "?timestamp=${imageSource.timestamp}")
                    val imageView = binding.imageView
                    val holderPosition = adapterPosition()
                    val context = imageView.context
                    if (context != null) {
                        // The formatter runs after the timestamp is appended, so it sees the full
                        // query string.
                        val formattedUrl = adapter.attachmentsImageUrlFormatter.format(imageUrlWithTime)
                        val request = adapter.imageLoader.loadImage(formattedUrl)
                        // animated progress indicator passed to the request
                        val progress = ProgressDrawable(context)
                        val ring = progress.ring
                        ring.strokeWidth = 5.0f
                        ring.paint.strokeWidth = 5.0f
                        progress.invalidateSelf()
                        ring.radius = 70.0f
                        progress.invalidateSelf()
                        ring.colors = intArrayOf(-1)
                        ring.setColorIndex(0)
                        ring.setColorIndex(0)
                        progress.invalidateSelf()
                        progress.start()
                        request.placeholder(progress).listener(ImageLoadListener(adapter, holderPosition, 1)).into(imageView)
                    }
                }
            }

            // The listener is set again on every bind; kind 1 targets this adapter and toggles its
            // activity's toolbar.
            binding.imageView.setOnClickListener(PhotoDetailClickListener(adapter, 1))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding =
            PhotoDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(this, binding)
    }
}
