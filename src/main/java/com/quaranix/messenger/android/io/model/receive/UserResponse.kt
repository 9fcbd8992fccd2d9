package com.quaranix.messenger.android.io.model.receive

/**
 * The signed-in user, as users/me answers.
 */
data class UserResponse(val id: String)
