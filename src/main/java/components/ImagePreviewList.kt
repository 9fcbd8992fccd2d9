package components

import android.graphics.Color
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.ImageUrlFormatter
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import composables.invokeComposable
import image.CoilImageLoader

/**
 * Images (ImageSource) side by side as squares, each from its smallest rendition where there is
 * one, fetched by imageLoader; a tap hands its index and the images to onClick. Called from
 * already-lowered code.
 */
@Suppress("UNCHECKED_CAST")
fun ImagePreviewList(
    images: List<*>,
    imageLoader: CoilImageLoader,
    imageUrlFormatter: ImageUrlFormatter,
    onClick: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer, 0) {
    Row {
        images.forEachIndexed { index, image ->
            val source = image as ImageSource
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(Color.LTGRAY) } },
                update = { view -> imageUrlFormatter.format(source.resolution0?.ifEmpty { null } ?: source.url.orEmpty())?.let { imageLoader.load(it, view) } },
                modifier = Modifier.weight(1f).aspectRatio(1f).padding(1.dp)
                    .clickable { (onClick as (Int, List<*>) -> Unit)(index, images) },
            )
        }
    }
}
