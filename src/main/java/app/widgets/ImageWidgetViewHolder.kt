/*
 * Binds an image widget. It sizes the container from the image's aspect ratio, loads the document
 * image from the sender's documents endpoint, and wires tap and long-press actions. A tap opens
 * the widget's link, routed by widget app type, and a long press previews the same image URL that
 * was loaded.
 */
package app.widgets

import android.content.Intent
import android.util.Patterns
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.analytics.DimensionUtils
import app.databinding.ImageWidgetBinding
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.image.ImageLoader
import app.messaging.PreviewManager
import app.widgets.base.WidgetAppType
import app.widgets.base.WidgetViewHolder
import app.widgets.model.Widget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.ImageWidgetSettings

class ImageWidgetViewHolder(
    binding: ImageWidgetBinding,
    private val imageLoader: ImageLoader,
    private val urlNavigator: WorkspaceNavigator,
    private val navigator: ActivityNavigator,
    private val widgetAppType: WidgetAppType,
    previewManager: PreviewManager,
    private val lifecycleOwner: LifecycleOwner,
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val settings = widget.settings as ImageWidgetSettings

        with(binding as ImageWidgetBinding) {
            val screenWidth = container.context.resources.displayMetrics.widthPixels
            val h = settings.imageHeight
            val w = settings.imageWidth

            // Height follows the image aspect ratio across the full screen width. For example, a
            // 1080 px screen with an 800x600 image gives 1080 * 0.75 = 810. A zero or negative
            // dimension collapses the height to 0, and a missing dimension falls back to a third
            // of the width, here 360.
            when {
                h != null && w != null -> {
                    if (w > 0 && h > 0) {
                        val ratio = h.toFloat() / w.toFloat()
                        container.layoutParams.height = (screenWidth * ratio).toInt()
                    } else {
                        container.layoutParams.height = 0
                    }
                }

                else -> container.layoutParams.height = (screenWidth * (1.0f / 3.0f)).toInt()
            }

            val senderId = settings.senderId
            val documentId = settings.documentId

            val url = "/web/senders/$senderId/documents/$documentId?type=XL"

            // No image request is made when the sender id is null.
            if (senderId != null) {
                // The inner request serves as the thumbnail of the outer one
                imageLoader
                    .loadImage(
                        url, senderId, documentId, lifecycleOwner,
                        imageLoader.loadImage(url, senderId, documentId, lifecycleOwner, null)
                    )
                    .centerCrop()
                    .into(imageTarget)
            }

            // Every app type except the homepage gives the image view a 16 dp square size; the
            // homepage sets it to 0 by 0.
            if (widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                imageView.setSize(DimensionUtils.dpToPixels(16), DimensionUtils.dpToPixels(16))
            } else {
                imageView.setSize(0, 0)
            }

            val widgetLink = settings.link
            if (!widgetLink.isNullOrBlank()) {
                caption.isVisible = true
                imageView.setOnClickListener {
                    // A link that fails Android's web URL pattern makes the tap do nothing. Stream
                    // widgets open valid links through the workspace navigator, and all other
                    // types use the activity navigator.
                    if (!Patterns.WEB_URL.matcher(widgetLink).matches()) {
                        return@setOnClickListener
                    }

                    when (widgetAppType) {
                        WidgetAppType.APP_TYPE_STREAM -> urlNavigator.startUrl(
                            Intent(Intent.ACTION_VIEW, widgetLink.toUri())
                        )

                        else -> navigator.startIntent(Intent(Intent.ACTION_VIEW, widgetLink.toUri()))
                    }
                }
            } else {
                caption.isGone = true
                // Clears any click listener left on this view by an earlier bind.
                imageView.setOnClickListener(null)
            }

            // Returning true marks the long press as handled.
            imageView.setOnLongClickListener {
                navigator.showImagePreview(url)
                true
            }
        }
    }
}
