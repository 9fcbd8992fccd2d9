package photos

import app.channel.attachments.AttachmentsAdapter
import com.quaranix.messenger.android.io.persistence.data.ImageSource

/** A tap on an image of the channel's media: the index and the images' addresses go to the adapter's gallery listener. */
class PhotoClickLambda(@JvmField val adapter: AttachmentsAdapter, kind: Int) : (Int, List<ImageSource>) -> Unit {
    override fun invoke(index: Int, images: List<ImageSource>) =
        adapter.onClickPhotoGallery.onClickPhotoGallery(index, images.map { it.url.orEmpty() })
}
