package com.quaranix.messenger.android.io.model.receive

/**
 * A sender (page, community, user) as the server sends it: its id and shown name.
 */
data class SenderItemResponse(val id: String, val displayName: String? = null)
