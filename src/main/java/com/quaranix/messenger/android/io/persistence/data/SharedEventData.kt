package com.quaranix.messenger.android.io.persistence.data

/**
 * An event a timeline item shares, addressed by its slug.
 */
data class SharedEventData(
    val slug: String? = null,
)
