/*
 * Supplies values to the photo detail activity, chosen by kind. Kind 0 reads the image list from
 * the intent extras, and kind 1 reads the selected index, with 0 as the default. Any other kind
 * builds a new adapter from the image loader and URL formatter provided by the singleton
 * component.
 */
package photo.detail

import app.analytics.AttachmentsImageUrlFormatter
import app.image.ImageLoader
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.persistence.data.ImageSource

class PhotoDetailSupplier(
    val activity: PhotoDetailActivity,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 ->
                return let {
                    // The cast to a non-null list throws when the extras or the key are absent,
                    // because null cannot satisfy it.
                    activity.intent.extras?.getSerializable("imageList")
                            as ArrayList<ImageSource>
                }
            1 ->
                return let {
                    activity.intent.extras?.getInt("selected_image_index") ?: 0
                }
            else ->
                return let {
                    val component = activity.photoDetailsAdapterFactory.component
                    PhotoDetailsAdapter(
                        component.singletonComponent.imageLoaderProvider.get() as ImageLoader,
                        component.singletonComponent.attachmentsImageUrlFormatterProvider.get() as AttachmentsImageUrlFormatter,
                        activity
                    )
                }
        }
    }
}
