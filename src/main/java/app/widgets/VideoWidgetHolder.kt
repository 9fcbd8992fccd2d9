/*
 * Binds a video widget: optional title and description, side spacing by app type, and a thumbnail
 * that opens the video through the navigator when tapped. Title and description are hidden when
 * null or blank. The thumbnail is resized and loaded only when the widget data is VideoWidgetData
 * with a non-blank thumbnail URL; otherwise its height and image stay as before.
 */
package app.widgets

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.VideoWidgetSettings
import databinding.WidgetVideoBinding
import extensions.dp
import extensions.toImageSource
import imageloading.ImageLoader
import kotlin.coroutines.CoroutineContext
import app.feed.ActivityNavigator
import viewextensions.dpToPx
import widget.WidgetAppType
import widget.WidgetViewHolder
import widgetdata.VideoWidgetData
import widgetdata.Widget

class VideoWidgetHolder(
    binding: WidgetVideoBinding,
    private val navigator: ActivityNavigator,
    private val imageLoader: ImageLoader,
    coroutineCtx: CoroutineContext,
    private val widgetAppType: WidgetAppType,
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        val widgetSettings = widget.settings as VideoWidgetSettings

        val binding = binding as WidgetVideoBinding

        if(!widgetSettings.title.isNullOrBlank()) {
            binding.videoTitle.visibility = View.VISIBLE
            binding.videoTitle.text = widgetSettings.title
        } else {
            binding.videoTitle.visibility = View.GONE
        }

        if(!widgetSettings.description.isNullOrBlank()) {
            binding.videoDescription.visibility = View.VISIBLE
            binding.videoDescription.text = widgetSettings.description
        } else {
            binding.videoDescription.visibility = View.GONE
        }


        // Homepage-type lists get no side spacing; other app types get 16 dp on each side.
        if(widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
            binding.videoContainer.setHorizontalSpacing(16.dp, 16.dp)
        } else {
            binding.videoContainer.setHorizontalSpacing(ZERO_VALUE, ZERO_VALUE)
        }

        // The handler passes the settings, not the data, so tapping works even when no thumbnail
        // image was loaded.
        binding.videoThumbnail.setOnClickListener {
            navigator.openVideo(widgetSettings)
        }

        val data = widget.data as? VideoWidgetData
        if (data != null) {
            if (!data.thumbnailUrl.isNullOrBlank()) {

                val displayMetrics = binding.root.context.resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                // The pixel width is divided by density so the dp margin constant can be
                // subtracted in the same unit.
                val dpWidth = screenWidth / displayMetrics.density

                // Thumbnail height in dp for a 16:9 image spanning the screen minus side margins
                val height = ((dpWidth - MARGIN_DP * 2) * ASPECT_RATIO).toInt()

                // Example: a 1080 px screen at density 3.0 is 360 dp wide; (360 - 32) × 0.5625 =
                // 184.5, truncated to 184 dp, then converted back to pixels for the layout height.
                binding.videoThumbnail.layoutParams.height = height.dpToPx()
                imageLoader.load(data.thumbnailUrl.toImageSource()).into(binding.videoThumbnail)
            }
        }
    }

    companion object {
        private const val MARGIN_DP = 16
        private const val ASPECT_RATIO = 0.5625f
        private const val ZERO_VALUE = 0
    }
}
