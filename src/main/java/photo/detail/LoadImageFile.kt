package photo.detail

import com.quaranix.messenger.android.feature.photo.PhotoDetailsViewModel
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import java.io.File

/**
 * A local file is shared at once. Otherwise the image is downloaded first and this waits for the
 * result.
 */
suspend fun PhotoDetailsViewModel.loadImageFile(imageSource: ImageSource) {
    val filePath = imageSource.filePath
    val mimeType = imageSource.mimeType
    if (filePath != null) {
        share.j(
            ShareRequest(
                File(filePath),
                mimeType ?: "")
        )
        return
    }
    val url = imageSource.url ?: ""
    val builder = imageLoader.requestManager.q().load(imageLoader.urlBuilder.build(url))
    // download the image into a file and wait for the result
    val future = yb.e_2<File>()
    builder.Q(future, future, builder, cc.e_2.b)
    // A null file is passed to share as null, not wrapped in a request.
    val file: File? = future.get()
    share.j(
        file?.let {
            ShareRequest(
                it,
                mimeType ?: "application/octet-stream"
            )
        }
    )
}
