package com.quaranix.messenger.android.io.model.receive

/**
 * The signed-in user, as users/me answers, or a colleague (follow: whether the user follows them).
 */
data class UserResponse(val id: String, val displayName: String? = null, val follow: Boolean = false) {

    /** The user as a colleague to pick. */
    fun toSender(): model.Contact = model.Contact(id, displayName)
}
