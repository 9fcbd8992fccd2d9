package app.photos

import android.content.Context
import app.analytics.ImageUrlFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Where the photo viewer fetches full images from: Glide's requests, and the full address of an
 * image on the current domain.
 */
class PhotoRepository(private val context: Context, val urlBuilder: ImageUrlFormatter) {

    val requestManager: RequestManager get() = Glide.with(context)
}
