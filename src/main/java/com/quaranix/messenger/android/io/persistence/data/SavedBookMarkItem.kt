package com.quaranix.messenger.android.io.persistence.data

/**
 * A stored bookmark of a timeline item.
 */
data class SavedBookMarkItem(val id: String)
