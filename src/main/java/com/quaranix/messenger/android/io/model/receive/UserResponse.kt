package com.quaranix.messenger.android.io.model.receive

/**
 * The signed-in user, as users/me answers.
 */
data class UserResponse(val id: String, val displayName: String? = null) {

    /** The user as a colleague to pick. */
    fun toSender(): model.Contact = model.Contact(id, displayName)
}
