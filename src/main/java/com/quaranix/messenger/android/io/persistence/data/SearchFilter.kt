package com.quaranix.messenger.android.io.persistence.data

/**
 * A filter of the community and page search (a category, status or membership); "ALL" is no
 * filter of its group.
 */
data class SearchFilter(
    val id: String,
    val name: String = "",
)
