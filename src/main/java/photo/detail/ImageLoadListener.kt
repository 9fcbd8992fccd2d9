package photo.detail

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.AppLogger

/**
 * Follows the load of the image at position of adapter (kind 0 a GIF, 1 another image): a failure
 * is logged; in both cases Glide goes on to show the result or its error.
 */
class ImageLoadListener<T>(val adapter: PhotoDetailsAdapter, val position: Int, val kind: Int) : RequestListener<T> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        AppLogger.log("Image $position (kind $kind) not loaded: ${e?.message}")
        return false
    }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
