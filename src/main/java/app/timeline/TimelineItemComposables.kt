/*
 * Provides Compose pieces of a timeline post: a praise header, a row of reactions and a vertical
 * image gallery. The header and reactions forward taps to OnClickTimelineItem with the list item.
 * The gallery loads each URL into a classic ImageView through Glide and reports the tapped index
 * together with the whole list.
 */
package app.timeline

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.ImageUrlFormatter
import app.image.ImageLoader
import app.storage.TimelineUiListItem
import com.bumptech.glide.Glide
import listitems.TimelineItem
import photo.detail.OnClickPhotoGallery

/** The header of a praise (kudos) post: its kind; tapping it opens the post. */
@Composable
fun PraiseHeader(entry: TimelineItem, listItem: TimelineUiListItem?, onClickTimelineItem: OnClickTimelineItem) {
    // With no praise type the text is empty, but the header is still composed and still clickable.
    Text(
        text = entry.data?.praise?.type ?: "",
        modifier = Modifier.padding(horizontal = 16.dp).clickable { listItem?.let { onClickTimelineItem.onClick(it) } },
    )
}

/** The reactions given to a post; tapping them opens the post. */
@Composable
fun TimelineItemReactions(entry: TimelineItem, listItem: TimelineUiListItem?, onClickTimelineItem: OnClickTimelineItem) {
    // A null listItem leaves the tap without effect, both here and in the header.
    Row(modifier = Modifier.padding(horizontal = 16.dp).clickable { listItem?.let { onClickTimelineItem.onClick(it) } }) {
        // Each reaction string is its own Text, with 4dp after it; null reactions give an empty
        // Row.
        entry.data?.reactions?.forEach { Text(text = it, modifier = Modifier.padding(end = 4.dp)) }
    }
}

/** The images of a post, one below the other; tapping one opens the viewer on it. */
@Composable
fun ImageGallery(
    images: List<String>,
    imageLoader: ImageLoader,
    imageUrlFormatter: ImageUrlFormatter,
    onClickPhotoGallery: OnClickPhotoGallery,
) {
    // A plain Column composes every image at once, so each URL gets a view whether or not it is on
    // screen.
    Column {
        // The padding is applied inside the fixed 200dp height, so each image gets 196dp, and only
        // that inner area is clickable. Tapping the third image sends index 2 and the full list.
        // The update block runs Glide's load again on every recomposition.
        images.forEachIndexed { index, url ->
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { Glide.with(it).load(imageUrlFormatter.format(url)).into(it) },
                modifier = Modifier.fillMaxWidth().height(200.dp).padding(vertical = 2.dp)
                    .clickable { onClickPhotoGallery.onClickPhotoGallery(index, images) },
            )
        }
    }
}
