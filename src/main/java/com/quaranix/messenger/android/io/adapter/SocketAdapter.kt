/*
 * Turns one websocket text frame into a typed response object. The frame is first decoded as a
 * WebSocketBaseResponse envelope, and its route picks the branch. Messaging, comment, timeline
 * item and poll routes then decode the same text again to read the event and choose a narrower
 * adapter, while most other routes map straight to one adapter. Routes or events with no dedicated
 * adapter fall back to the envelope itself, and the result is Any?, so callers must check its
 * type.
 */
package com.quaranix.messenger.android.io.adapter

import androidx.annotation.Keep
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketNotificationResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketPreviewStatusResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.FileLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelinePollWebSocketResponse
import com.squareup.moshi.JsonAdapter
import uf.CommentRoute
import uf.LikeCommentRoute
import uf.LikeFileRoute
import uf.LikeTimelineRoute
import uf.MessagingRoute
import uf.NotificationRoute
import uf.PreviewStatusRoute
import uf.ReactionCommentRoute
import uf.ReactionFileRoute
import uf.ReactionTimelineRoute
import uf.SocketEvent
import uf.TimelineItemCreatedRoute
import uf.TimelineItemRoute
import uf.TimelineItemSharedRoute
import uf.TimelinePollRoute

@Keep
class SocketAdapter(
    private val baseBaseResponseAdapter: JsonAdapter<WebSocketBaseResponse>,
    private val messageCreatedAdapter: JsonAdapter<WebSocketMessageCreatedResponse>,
    private val channelStatusUpdatedAdapter: JsonAdapter<WebSocketChannelStatusUpdatedResponse>,
    private val channelUpdatedAdapter: JsonAdapter<WebSocketChannelUpdatedResponse>,
    private val channelLeaveAdapter: JsonAdapter<WebSocketChannelLeaveResponse>,
    private val previewStatusAdapter: JsonAdapter<WebSocketPreviewStatusResponse>,
    private val commentCreatedAdapter: JsonAdapter<CommentWebSocketResponse.Created>,
    private val commentUpdatedAdapter: JsonAdapter<CommentWebSocketResponse.Updated>,
    private val commentDeletedAdapter: JsonAdapter<CommentWebSocketResponse.Deleted>,
    private val commentReportedAdapter: JsonAdapter<CommentWebSocketResponse.Reported>,
    private val timelineLikeAdapter: JsonAdapter<TimelineLikeWebSocketResponse.LikeResponse>,
    private val commentLikeAdapter: JsonAdapter<CommentLikeWebSocketResponse.LikeResponse>,
    private val timelineItemUpdatedAdapter: JsonAdapter<TimelineLikeWebSocketResponse.UpdatedResponse>,
    private val timelineItemDeletedAdapter: JsonAdapter<TimelineLikeWebSocketResponse.ItemDeletedResponse>,
    private val timelineItemReportedAdapter: JsonAdapter<TimelineLikeWebSocketResponse.ItemReportedResponse>,
    private val notificationAdapter: JsonAdapter<WebSocketNotificationResponse>,
    private val timelineItemCreatedAdapter: JsonAdapter<TimelineLikeWebSocketResponse.ItemCreated>,
    private val timelinePollUpdatedAdapter: JsonAdapter<TimelinePollWebSocketResponse.Updated>,
    private val fileLikeAdapter: JsonAdapter<FileLikeWebSocketResponse.LikeResponse>
) {

    // Reads the base envelope first, then picks the adapter by route and event.
    fun fromJson(json: String): Any? {
        val response = baseBaseResponseAdapter.fromJson(json)
        // MessagingRoute is compared by equality while the other branches use is, since some
        // routes, such as PreviewStatusRoute and LikeTimelineRoute, are built from the route text
        // and are not single objects. Like and reaction routes for the same target share one
        // adapter, and TimelineItemSharedRoute returns a new ItemShared without reading the frame.
        // This when is an expression with no else, so a new SocketRoute type needs a branch here
        // or the code will not compile.
        return when (response?.route) {
            MessagingRoute -> {
                // The event comes from a second decode of the same text rather than from response;
                // a null event yields null, and an event with no branch here yields the envelope.
                when (baseBaseResponseAdapter.fromJson(json)?.event) {
                    null -> {
                        null
                    }

                    SocketEvent.MessageCreated -> {
                        messageCreatedAdapter.fromJson(json)
                    }

                    // Updates are decoded with the created adapter, so both events give a
                    // WebSocketMessageCreatedResponse.
                    SocketEvent.MessageUpdated -> {
                        messageCreatedAdapter.fromJson(json)
                    }

                    SocketEvent.ChannelSeenUpdated -> {
                        channelStatusUpdatedAdapter.fromJson(json)
                    }

                    SocketEvent.ChannelUpdated -> {
                        channelUpdatedAdapter.fromJson(json)
                    }

                    SocketEvent.ChannelLeave -> {
                        channelLeaveAdapter.fromJson(json)
                    }

                    else -> {
                        baseBaseResponseAdapter.fromJson(json)
                    }
                }
            }

            is PreviewStatusRoute -> previewStatusAdapter.fromJson(json)
            is CommentRoute -> {
                when (baseBaseResponseAdapter.fromJson(json)?.event) {
                    null -> {
                        null
                    }

                    SocketEvent.CommentCreated -> {
                        commentCreatedAdapter.fromJson(json)
                    }

                    // Updated, Deleted and Reported are shared with the timeline item route; only
                    // the enclosing route decides whether comment or timeline item adapters are
                    // used.
                    SocketEvent.Updated -> {
                        commentUpdatedAdapter.fromJson(json)
                    }

                    SocketEvent.Deleted -> {
                        commentDeletedAdapter.fromJson(json)
                    }

                    SocketEvent.Reported -> {
                        commentReportedAdapter.fromJson(json)
                    }

                    else -> {
                        baseBaseResponseAdapter.fromJson(json)
                    }
                }
            }

            is LikeTimelineRoute -> timelineLikeAdapter.fromJson(json)
            is ReactionTimelineRoute -> timelineLikeAdapter.fromJson(json)
            is LikeCommentRoute -> commentLikeAdapter.fromJson(json)
            is ReactionCommentRoute -> commentLikeAdapter.fromJson(json)
            is LikeFileRoute -> fileLikeAdapter.fromJson(json)
            is ReactionFileRoute -> fileLikeAdapter.fromJson(json)
            is NotificationRoute -> notificationAdapter.fromJson(json)
            is TimelineItemCreatedRoute -> timelineItemCreatedAdapter.fromJson(json)
            is TimelineItemSharedRoute -> TimelineLikeWebSocketResponse.ItemShared()
            is TimelineItemRoute -> {
                // Unlike the messaging and comment branches there is no null case, so a missing
                // event falls to else and returns the envelope rather than null.
                when (baseBaseResponseAdapter.fromJson(json)?.event) {
                    SocketEvent.Updated ->
                        timelineItemUpdatedAdapter.fromJson(json)

                    SocketEvent.Deleted ->
                        timelineItemDeletedAdapter.fromJson(json)

                    SocketEvent.Reported ->
                        timelineItemReportedAdapter.fromJson(json)

                    else -> {
                        baseBaseResponseAdapter.fromJson(json)
                    }
                }
            }

            is TimelinePollRoute -> {
                // Only TimelinePollUpdated gets a dedicated adapter; any other event, including
                // null, returns the envelope.
                when (baseBaseResponseAdapter.fromJson(json)?.event) {
                    SocketEvent.TimelinePollUpdated ->
                        timelinePollUpdatedAdapter.fromJson(json)

                    else -> {
                        baseBaseResponseAdapter.fromJson(json)
                    }
                }
            }

            // A null body or an envelope without a route returns null here, not the envelope.
            null -> {
                null
            }
        }
    }
}
