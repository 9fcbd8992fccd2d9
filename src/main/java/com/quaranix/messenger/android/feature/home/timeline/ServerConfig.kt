package com.quaranix.messenger.android.feature.home.timeline

import app.storage.SharedPrefsStorage

/**
 * The intranet server the app talks to.
 */
class ServerConfig(private val prefs: SharedPrefsStorage) {
    /** The server's host name (the domain the user signed in to). */
    fun host(): String = prefs.getDomain()
}
