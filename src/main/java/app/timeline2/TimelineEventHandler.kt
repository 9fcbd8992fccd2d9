/*
 * Dispatches callbacks for the timeline details activity by kind, casting the untyped parameter to
 * the type each kind expects. Kinds 0, 3 and 5 launch coroutines on the activity's view model to
 * load, save, remove, join or fetch data. Kinds 1 and 2 render a state. Kind 4 reacts to the
 * post-not-available dialog by observing a message, and kind 6 opens that message as a URL and
 * then finishes the activity. Any other kind only opens the URL.
 */
package app.timeline2

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse
import kotlinx.coroutines.launch
import logging.AppLogger
import utils.IntentUtils
import websocket.WebSocketEvent

class TimelineEventHandler(private val activity: TimelineDetailsActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // A parameter of any other type makes this cast throw a ClassCastException.
                val postItemId = param as Int
                val model = activity.viewModel
                model.launch { LoadTimelineCoroutine(model, postItemId) }
            }
            1, 2 -> {
                val state = param as TimelineDetailsState
                activity.renderTimelineState(state)
            }
            3 -> {
                val event = param as WebSocketEvent?
                when (event) {
                    is UpdatedResponse -> {
                        // Updates with no content are dropped without logging.
                        event.content?.let { content ->
                            val model = activity.viewModel
                            val id = content.id
                            val data = content.data
                            model.launch { TimelineDataSaver(model, id, data) }
                        }
                    }
                    is ItemDeletedResponse -> {
                        event.content?.let { itemId ->
                            val model = activity.viewModel
                            model.launch { RemoveTimelineItemCoroutine(model, itemId) }
                        }
                    }
                    else -> AppLogger.log("webSocketEvents: Unexpected WebSocket event")
                }
            }
            4 -> {
                // The nullable cast lets a null event reach the else branch, where it is ignored.
                val event = param as PostNotAvailableDialogEvent?
                when (event) {
                    PostNotAvailableDialogEvent.FINISH -> {
                        val message = activity.viewModel.postNotAvailableMessage
                        // While the activity is at least started, each value the message emits
                        // goes to a kind-6 handler, which opens it as a URL and finishes the
                        // activity.
                        val handler = TimelineEventHandler(activity, 6)
                        message.observe(activity, Observer { handler(it) })
                    }
                    else -> Unit // Do nothing
                }
            }
            5 -> {
                val status = param as Boolean
                // A false status does nothing.
                if (status) {
                    val state = activity.timelineState
                    state?.let {
                        val item2 = it.item
                        item2?.let { item2 ->
                            val model = activity.viewModel
                            val targetType = item2.targetType
                            val realTargetId = item2.realTargetId
                            val payload = item2.itemId
                            val senderId = activity.userSession().userId()
                            // Cancelling the previous job first leaves refreshJob tracking only
                            // the newest join coroutine.
                            if (model.refreshJob != null) {
                                model.refreshJob?.cancel()
                            }
                            model.refreshJob = model.launch { JoinTimelineChatCoroutine(model, targetType, senderId, realTargetId, payload) }
                            val model1 = activity.viewModel
                            // The details load is launched separately and is not stored in
                            // refreshJob, so a later status change does not cancel it.
                            model1.launch { LoadItemDetailsCoroutine(model1, item2) }
                        }
                    }
                }
            }
            6 -> {
                val coyoUrl = param as String
                IntentUtils.openUrl(activity, coyoUrl)
                activity.finish()
            }
            else -> {
                val coyoUrl = param as String
                IntentUtils.openUrl(activity, coyoUrl)
            }
        }
    }
}
