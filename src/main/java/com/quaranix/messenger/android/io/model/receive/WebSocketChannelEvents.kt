package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonClass

/** A message was written or changed in one of the user's channels. */
@JsonClass(generateAdapter = true)
class WebSocketMessageCreatedResponse(val content: MessageResponse? = null)

/** The user's read state of a channel changed. */
@JsonClass(generateAdapter = true)
class WebSocketChannelStatusUpdatedResponse(val content: WebSocketChannelStatusUpdatedContentResponse)

/** A channel's name, members or state changed. */
@JsonClass(generateAdapter = true)
class WebSocketChannelUpdatedResponse(val content: NestedContent) {
    @JsonClass(generateAdapter = true)
    class NestedContent(val messageChannel: ChannelResponse)
}

/** The user left the channel whose id is content. */
@JsonClass(generateAdapter = true)
class WebSocketChannelLeaveResponse(val content: String)

/** A notification for the user arrived. */
class WebSocketNotificationResponse(val content: Map<String, Any?>? = null)

/** The preview of an uploaded file changed its state. */
class WebSocketPreviewStatusResponse(val content: Map<String, Any?>? = null)

/** A member types in a channel. */
class WebSocketTypingResponse(val content: Content) {
    class Content(val channelId: String, val userId: String)
}
