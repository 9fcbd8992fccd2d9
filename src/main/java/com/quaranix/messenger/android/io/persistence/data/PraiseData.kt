package com.quaranix.messenger.android.io.persistence.data

/**
 * The kind of praise (kudos) a praise item gives.
 */
data class PraiseData(
    val type: String? = null,
)
