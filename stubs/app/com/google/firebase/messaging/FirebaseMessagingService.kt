package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a push delivered to the app
 * comes as the start intent's string extras, which reach onMessageReceived off the main thread.
 */
abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        val data = extras?.keySet().orEmpty().mapNotNull { key -> extras?.getString(key)?.let { key to it } }.toMap()
        Thread {
            onMessageReceived(RemoteMessage(data))
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

/** Stand-in for Firebase Cloud Messaging's RemoteMessage: the push's data. */
class RemoteMessage(val data: Map<String, String>)
