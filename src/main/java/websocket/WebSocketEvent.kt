package websocket

import com.quaranix.messenger.android.io.model.receive.WebSocketEventType

/**
 * An event that came over the WebSocket, with its type.
 */
abstract class WebSocketEvent(val eventType: WebSocketEventType)
