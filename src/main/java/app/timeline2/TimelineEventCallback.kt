/*
 * Observer callback for TimelineDetailsFragment's LiveData: kind 0 handles WebSocket events and
 * any other kind handles the translation-shown flag.
 */
package app.timeline2

import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse` as ItemReportedResponse
import kotlinx.coroutines.launch
import logging.Logger

class TimelineEventCallback(
    val fragment: TimelineDetailsFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if (p1 is ItemReportedResponse) {
                    // A reported response without content is ignored; otherwise the item is
                    // updated inside a coroutine that the view model launches.
                    p1.content?.let { content ->
                        val viewModel = fragment.viewModel
                        viewModel.launch {
                            viewModel.updateTimelineItem(content)
                        }
                    }
                } else {
                    Logger.tree.log("webSocketEvents: Unexpected WebSocket event")
                }
            }
            else -> {
                // Only true has an effect: it switches to the translating layout, which ignores
                // the text argument. False or null leave the views as they are.
                val b = p1 as Boolean?
                if (b == true) {
                    fragment.updateTranslationState("", b)
                }
            }
        }
    }
}
