package app.channel.attachments

import androidx.compose.runtime.Composer
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import components.ImagePreviewList
import photos.PhotoClickLambda

/**
 * An image cell of the channel's media, as AttachmentContentLambda draws it for classId 0: the
 * single-image preview, whose tap goes to the adapter's gallery listener. AttachmentContentLambda
 * stays out of the build, since its other contents (the dashboard's widgets and the timeline item
 * cards) need about twenty classes that nothing else uses; the adapter draws its cells here.
 */
class AttachmentImageContent(
    @JvmField val image: ImageSource,
    @JvmField val holder: ComposeAttachmentHolder,
    @JvmField val adapter: AttachmentsAdapter,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(895310426)
        val adapterChanged = composer.changed(adapter)
        var onClick = composer.rememberedValue()
        if (adapterChanged || onClick === Composer.Empty) {
            onClick = PhotoClickLambda(adapter, 1)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        ImagePreviewList(listOf(image), holder.imageLoader, adapter.imageUrlFormatter, onClick as Function2<*, *, *>, composer, 0)
    }
}
