package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated
import websocket.WebSocketEvent

/**
 * Forwards [event] to the item updates; an [ItemCreated] event only
 * when the timeline repository finds no item for its id.
 */
suspend fun TimelineViewModel.handleTimelineItemCreated(event: WebSocketEvent) {
    // An ItemCreated event is dropped if its item is already stored. Every other event is always
    // emitted.
    when (event) {
        is ItemCreated -> {
            val item = timelineRepository.load(event.content?.id ?: "")
            if (item == null) {
                itemUpdates.emit(event)
            }
        }
        else -> {
            itemUpdates.emit(event)
        }
    }
}
