/*
 * Renders a timeline item's shared post in Compose, with the path chosen by kind. Any kind other
 * than 0 wraps the output in a key on the item id and the app theme, then renders a new kind-0
 * instance. Kind 0 passes the item's praise text, data id and mapped senders, along with the
 * fragment's image loader, URL formatter, markdown and translation helpers and the state's
 * mentions, to PostRenderer.PostContent.
 */
package app.timeline2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import posts.PostRenderer
import theme.AppTheme
import timeline.TimelineItem

class SharedPostContent(private val item: TimelineItem, private val viewModel: SharedPostFragment, private val state: TimelineDetailsState, private val kind: Int) {
    @Composable
    fun renderContent(): Unit {
        when (kind) {
            0 -> {
                val data = item.data
                val praiseText = data?.praiseData?.text
                val dataId = data?.id
                val senders = item.senders?.map { it.toSender() }
                val imageLoader = viewModel.coilImageLoader
                val imageUrlFormatter = viewModel.imageUrlFormatter
                val markwon = viewModel.markwon
                val translationsRepository = viewModel.translationsRepository
                val mentions = state.mentions
                PostRenderer.PostContent(praiseText, dataId, senders, viewModel, imageLoader, imageUrlFormatter, viewModel, markwon, false, translationsRepository, mentions)
            }
            else -> {
                // Keying on itemId makes Compose treat a different item as new content instead of
                // reusing the previous item's remembered state.
                key(item.itemId) {
                    AppTheme {
                        SharedPostContent(item = item, viewModel = viewModel, state = state, kind = 0)
                                .renderContent()
                    }
                }
            }
        }
    }
}
