package app.analytics

import app.storage.SharedPrefsStorage

/**
 * The signed-in user; currentUserId is blank when nobody is signed in.
 */
class UserSession(private val storage: SharedPrefsStorage) {
    val currentUserId: String
        get() = storage.getUserId()
}
