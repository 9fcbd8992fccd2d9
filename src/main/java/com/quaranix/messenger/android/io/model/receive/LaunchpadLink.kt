package com.quaranix.messenger.android.io.model.receive

/** A link of the launchpad, in its category. */
data class LaunchpadLink(
    val id: String,
    val title: String? = null,
    val url: String? = null,
    val iconUrl: String? = null,
    val category: String? = null,
)
