package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import app.storage.SharedPrefsStorage

/**
 * The signed-in user's session, as stored.
 */
class SessionRepository(private val sharedPrefsStorage: SharedPrefsStorage) {

    val currentSession: Session
        get() = Session(sharedPrefsStorage.getGlobalPermissions())

    /**
     * The session's global permissions, e.g. "FOLLOW_PAGE".
     */
    class Session(private val permissions: Set<String>) {
        fun permissions(): Set<String> = permissions
    }
}
