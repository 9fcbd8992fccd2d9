package image

/**
 * Loads images for a screen that injects it.
 */
class ImageLoader {

    /** Shows the image at path (a content path or address) in image; null clears it. */
    fun load(path: String?, image: android.widget.ImageView) {
        if (path.isNullOrEmpty()) image.setImageDrawable(null)
        else com.bumptech.glide.Glide.with(image).load(path).into(image)
    }
}
