package com.quaranix.messenger.android.io.network

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The bound service that holds the app's WebSocket while a signed-in user has the app open.
 * AppSessionTracker binds it on resume and unbinds it a few seconds after the last pause.
 */
class WebSocketService : Service() {

    /** What a local bind returns: the service itself. */
    class LocalBinder(val service: WebSocketService) : Binder()

    private val binder = LocalBinder(this)

    override fun onBind(intent: Intent?): IBinder = binder
}
