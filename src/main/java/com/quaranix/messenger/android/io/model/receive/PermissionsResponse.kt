package com.quaranix.messenger.android.io.model.receive

import java.io.Serializable

/**
 * What the server lets the current user do with an item; null where it said nothing.
 */
data class PermissionsResponse(
    val comment: Boolean? = null,
    val like: Boolean? = null,
) : Serializable
