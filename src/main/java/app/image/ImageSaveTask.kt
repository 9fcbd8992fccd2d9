/*
 * When run as a no-argument function, writes the cached XL-size copy of an image to the file
 * createFile returns, as a JPEG at quality 100. A null cache path or a null decoded bitmap writes
 * nothing.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import java.io.FileOutputStream

internal class ImageSaveTask(private val loader: ImageLoader, private val imageUrl: String, private val url: String, private val type: String) : () -> Unit {
    override fun invoke() {
        val processedUrl = loader.fileCache.getPath(ImageLoader.withSize(Uri.parse(imageUrl), "XL").toString())
        val originalImage = processedUrl?.let {
            loader.decodeBitmap(it)
        }
        originalImage?.apply {
            val file = loader.createFile(imageUrl, url, type)
            try {
                FileOutputStream(file).use { fout ->
                    this.compress(Bitmap.CompressFormat.JPEG, 100, fout)
                }
            } catch (e: Exception) {
                // Write errors are only printed, so the caller is never told.
                e.printStackTrace()
            }
        }
        return Unit
    }
}
