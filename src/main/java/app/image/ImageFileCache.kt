package app.image

import com.bumptech.glide.RequestManager

/** The image files that Glide keeps on disk, by URL. */
class ImageFileCache(private val requestManager: RequestManager) {

    /** The path of the cached file of the image at url; null when it is not cached. Blocks until Glide answers. */
    fun getPath(url: String): String? = try {
        requestManager.downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get().path
    } catch (e: Exception) {
        null
    }
}
