package com.quaranix.messenger.android.io.model.receive

import java.io.Serializable

/**
 * The like state of a target as the server reports it: how many liked it and whether the
 * current user is one of them.
 */
data class LikeCountResponse(val count: Int = 0, val likedBySender: Boolean = false, val senderReaction: String? = null, val firstLikes: List<Any>? = null) : Serializable {
    companion object {
        /** No likes yet. */
        val EMPTY = LikeCountResponse()
    }
}
