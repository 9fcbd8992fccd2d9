/*
 * The lowered entry point keeps only the HtmlDoc nodes, and the handler only if linkHandler
 * returns a LinkClickHandler. It passes these, with the click and translate arguments, to
 * HtmlContent, which draws every document's selected elements in one full-width column.
 */
package timelineui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import composables.invokeComposable
import htmldoc.HtmlDoc
import web.LinkClickHandler

/**
 * The HTML content of a post, called from already-lowered code: each parsed document's blocks
 * (paragraphs, headings, list items as text; images), then the translate button when shown. A
 * tap on a block with a link opens it through the link handler that linkHandler gives.
 */
fun TimelineHtmlContent(
    nodes: List<Any?>,
    hostProvider: () -> Any?,
    repositoryProvider: () -> Any?,
    linkHandler: () -> Any?,
    navigatorProvider: () -> Any?,
    selectable: Boolean,
    onClick: () -> Any?,
    translateText: String,
    onTranslate: () -> Any?,
    translateVisible: Boolean,
    entries: List<Any>,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    // If linkHandler returns anything other than a LinkClickHandler, the handler is null and every
    // tap goes to onClick.
    HtmlContent(nodes.filterIsInstance<HtmlDoc>(), linkHandler() as? LinkClickHandler, onClick, translateText, onTranslate, translateVisible)
}

@Composable
private fun HtmlContent(
    documents: List<HtmlDoc>,
    linkHandler: LinkClickHandler?,
    onClick: () -> Any?,
    translateText: String,
    onTranslate: () -> Any?,
    translateVisible: Boolean,
) {
    Column(Modifier.fillMaxWidth()) {
        for (doc in documents) {
            // Matches come in document order; tags not listed, such as h5 or table, are not drawn
            // as blocks of their own.
            for (element in doc.document.body().select("p, h1, h2, h3, h4, li, img")) {
                // An img becomes an image; any other element is drawn only when its text is not
                // blank, so empty paragraphs take no space.
                if (element.tagName() == "img") {
                    // absUrl resolves src against the document's base URI and gives an empty
                    // string when it cannot, in which case the raw attribute is used.
                    val src = element.absUrl("src").ifEmpty { element.attr("src") }
                    // Each image gets a fixed height of 200dp; update loads src into the ImageView
                    // with Glide.
                    AndroidView(
                        factory = { ImageView(it).apply { adjustViewBounds = true } },
                        modifier = Modifier.fillMaxWidth().height(200.dp).padding(vertical = 4.dp),
                        update = { Glide.with(it).load(src).into(it) },
                    )
                } else if (element.text().isNotBlank()) {
                    // Only the first link inside the block counts, and a tap anywhere on the block
                    // opens it.
                    val link = element.selectFirst("a[href]")?.attr("href")
                    Text(
                        element.text(),
                        Modifier.padding(vertical = 4.dp).clickable {
                            // With no link or no handler, the tap goes to onClick instead.
                            if (link != null && linkHandler != null) linkHandler.openUrl(link) else onClick()
                        },
                    )
                }
            }
        }
        // The translate button comes once, after all documents.
        if (translateVisible) {
            TextButton(onClick = { onTranslate() }) { Text(translateText) }
        }
    }
}
