/*
 * Holds a uid that defaults to empty, plus an optional route and event; the class is open, so it
 * can be subclassed.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import uf.SocketEvent
import uf.SocketRoute

@Keep
@JsonClass(generateAdapter = true)
open class WebSocketBaseResponse(
    val uid: String = "",
    val route: SocketRoute? = null,
    val event: SocketEvent? = null,
)
