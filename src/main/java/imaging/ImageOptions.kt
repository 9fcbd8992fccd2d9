package imaging

import android.graphics.Bitmap

/**
 * How images are resized before upload: the largest size, the file format and quality, and the
 * folder the resized files go to.
 */
class ImageOptions {
    var width: Int = 0
    var height: Int = 0
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    var quality: Int = 100
    var directory: String = ""
}
