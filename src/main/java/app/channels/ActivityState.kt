package app.channels

import app.storage.SharedPrefsStorage

/**
 * What the channels tab reads of its host before it wires up its list: the sign-in session.
 */
class ActivityState(val session: Session) {

    class Session(private val storage: SharedPrefsStorage) {

        /** A user is signed in. */
        fun isActive(): Boolean = storage.isLoggedIn()

        /** The id of a user who signed in on an earlier run is kept, so that session goes on. */
        fun isRestored(): Boolean = storage.getUserId().isNotBlank()
    }
}
