/*
 * Lets callers write names such as WebSocketResponse.CommentWebSocketResponse.Created, although
 * the event classes are top-level classes whose names contain dollar signs. Each nested object
 * holds only typealiases, so each backticked name must match its class exactly, or the alias no
 * longer compiles. WebSocketService imports these objects and passes the aliased classes to Moshi
 * to build SocketAdapter's parsers.
 */
package com.quaranix.messenger.android.io.model.receive

/**
 * The nested names under which callers import the WebSocket event models, which stand as
 * top-level classes with the nested binary names.
 */
object WebSocketResponse {
    object CommentWebSocketResponse {
        typealias Created = `WebSocketResponse$CommentWebSocketResponse$Created`
        typealias Updated = `WebSocketResponse$CommentWebSocketResponse$Updated`
        typealias Deleted = `WebSocketResponse$CommentWebSocketResponse$Deleted`
        typealias Reported = `WebSocketResponse$CommentWebSocketResponse$Reported`
    }

    /**
     * Comment likes and file likes each have their own LikeResponse class, so the alias name
     * repeats; callers tell them apart by the enclosing object they import.
     */
    object CommentLikeWebSocketResponse {
        typealias LikeResponse = `WebSocketResponse$CommentLikeWebSocketResponse$LikeResponse`
    }

    object FileLikeWebSocketResponse {
        typealias LikeResponse = `WebSocketResponse$FileLikeWebSocketResponse$LikeResponse`
    }

    object TimelineLikeWebSocketResponse {
        typealias LikeResponse = `WebSocketResponse$TimelineLikeWebSocketResponse$LikeResponse`
        typealias UpdatedResponse = `WebSocketResponse$TimelineLikeWebSocketResponse$UpdatedResponse`
        typealias ItemDeletedResponse = `WebSocketResponse$TimelineLikeWebSocketResponse$ItemDeletedResponse`
        typealias ItemReportedResponse = `WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse`
        typealias ItemCreated = `WebSocketResponse$TimelineLikeWebSocketResponse$ItemCreated`
        typealias ItemShared = `WebSocketResponse$TimelineLikeWebSocketResponse$ItemShared`
    }

    object TimelinePollWebSocketResponse {
        typealias Updated = `WebSocketResponse$TimelinePollWebSocketResponse$Updated`
    }
}
