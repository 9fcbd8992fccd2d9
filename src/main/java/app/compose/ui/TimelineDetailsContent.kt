/*
 * Draws parts of a timeline post's details in Compose: a theme wrapper, the post's content blocks
 * as text rows, its image URLs as cropped Android image views loaded with Glide, and a kudos card.
 * Each composable reads the TimelineItem it is given and stacks its parts in a full-width column.
 * Missing data counts as empty, so a post without content, sender or praise still draws.
 */
package app.compose.ui

import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.model.Contact
import app.praise.joinRecipientNames
import app.timeline2.TimelineDetailsBaseFragment
import bg.TimelineItem
import com.bumptech.glide.Glide

/** The app's Compose theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The content blocks of a post, one under the other. */
@Composable
fun TimelineContentItems(item: TimelineItem, fragment: TimelineDetailsBaseFragment) {
    Column(Modifier.fillMaxWidth()) {
        // A null data or null content list draws no rows; each block shows its toString() text
        // with 4 dp above and below.
        item.data?.contentItems.orEmpty().forEach { Text(it.toString(), Modifier.padding(vertical = 4.dp)) }
    }
}

/** The post's images, one under the other. */
@Composable
fun ImageAttachmentsGrid(images: List<String>, fragment: TimelineDetailsBaseFragment) {
    Column(Modifier.fillMaxWidth()) {
        // Each URL gets an AndroidView whose factory builds the ImageView and whose update hands
        // the URL to Glide; height(200.dp) comes before padding, so the padding sits inside the
        // 200 dp and the picture area is 200 − 2 × 4 = 192 dp tall.
        images.forEach { url ->
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                modifier = Modifier.fillMaxWidth().height(200.dp).padding(vertical = 4.dp),
                update = { Glide.with(it).load(url).into(it) },
            )
        }
    }
}

/** A kudos post as a card: who gave the kudos, its type and who received it. */
@Composable
fun KudosCardContent(item: TimelineItem, fragment: TimelineDetailsBaseFragment, mentions: List<Contact>) {
    Card(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            // A null sender or display name shows an empty bold line instead of failing; the type
            // line below does the same for a missing praise.
            Text(item.sender?.displayName.orEmpty(), fontWeight = FontWeight.Bold)
            Text(item.data?.praise?.type.orEmpty())
            // Every "**" in the joined names is removed, so a text such as "**Ann**" shows as
            // "Ann".
            Text(joinRecipientNames(item.praisedUsers.orEmpty()).replace("**", ""))
        }
    }
}
