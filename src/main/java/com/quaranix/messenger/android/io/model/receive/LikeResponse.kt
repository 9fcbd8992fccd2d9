package com.quaranix.messenger.android.io.model.receive

/**
 * One like of a target as the server lists it: who gave it, with which reaction (null for a
 * plain like) and when (epoch milliseconds).
 */
data class LikeResponse(
    val id: String,
    val userId: String,
    val userName: String? = null,
    val reaction: String? = null,
    val created: Long = 0L,
)
