/*
 * Turns an image source into a share request posted on the view model's share value. A local file
 * path is shared as it is, while a URL is first downloaded into a file through the image loader.
 * The download blocks the calling thread until the result is ready.
 */
package photo.detail

import com.quaranix.messenger.android.feature.photo.PhotoDetailsViewModel
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.target.Target
import java.io.File

suspend fun PhotoDetailsViewModel.loadImageFile(imageSource: ImageSource) {
    val filePath = imageSource.filePath
    val mimeType = imageSource.mimeType
    // A local path skips any download, and a missing mime type becomes an empty string here.
    if (filePath != null) {
        share.postValue(
            ShareRequest(
                File(filePath),
                mimeType ?: "")
        )
        return
    }
    val url = imageSource.url ?: ""
    val builder = imageLoader.requestManager.asFile().load(imageLoader.urlBuilder.build(url))
    // download the image into a file and wait for the result
    val future = RequestFutureTarget<File>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    // The future acts as both the listener and the target, so it receives the finished file or the
    // failure.
    builder.listener(future).into(future)
    // get() blocks until the download ends; if the file is null, null is posted instead of a
    // request.
    val file: File? = future.get()
    share.postValue(
        file?.let {
            ShareRequest(
                it,
                mimeType ?: "application/octet-stream"
            )
        }
    )
}
