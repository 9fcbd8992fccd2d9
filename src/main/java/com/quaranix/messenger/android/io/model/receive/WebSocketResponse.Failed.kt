/*
 * Payload-free singleton event tagged FAILED; all uses share this one instance.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import websocket.WebSocketEvent

@Keep
object `WebSocketResponse$Failed` : WebSocketEvent(WebSocketEventType.FAILED)
