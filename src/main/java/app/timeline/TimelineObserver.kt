/*
 * Forwards each observed value to the timeline view model, choosing the route by kind. Kind 0
 * launches onTimelineItemCreated in a coroutine, and every other kind goes straight to
 * eventHandler.handle.
 */
package app.timeline

import androidx.lifecycle.Observer
import app.websocket.WebSocketEvent
import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import kotlinx.coroutines.launch

class TimelineObserver(
    private val viewModel: TimelineViewModel,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            // Kinds 0 to 2 cast to a non-null WebSocketEvent, so a null value throws here; kind 3
            // and any other kind pass null through.
            0 -> {
                val v = o as WebSocketEvent
                viewModel.launch {
                    viewModel.onTimelineItemCreated(v)
                }
            }
            1 -> {
                val v = o as WebSocketEvent
                viewModel.eventHandler.handle(v)
            }
            2 -> {
                val v = o as WebSocketEvent
                viewModel.eventHandler.handle(v)
            }
            3 -> {
                val v = o as WebSocketEvent?
                viewModel.eventHandler.handle(v)
            }
            else -> {
                val v = o as WebSocketEvent?
                viewModel.eventHandler.handle(v)
            }
        }
    }
}
