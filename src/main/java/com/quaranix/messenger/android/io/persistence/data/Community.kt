package com.quaranix.messenger.android.io.persistence.data

/**
 * A community (workspace) the user can open.
 */
data class Community(
    val id: String,
    val name: String = "",
)
