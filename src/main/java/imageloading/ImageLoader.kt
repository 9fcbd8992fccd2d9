package imageloading

import android.content.Context
import com.bumptech.glide.Glide
import com.quaranix.messenger.android.io.persistence.data.ImageSource

/**
 * Loads images of the given sources with Glide.
 */
class ImageLoader(private val context: Context) {
    fun load(source: ImageSource) = Glide.with(context).load(source.resolution0)
}
