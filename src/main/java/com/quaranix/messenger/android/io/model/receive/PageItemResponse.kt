package com.quaranix.messenger.android.io.model.receive

/**
 * A page (or community) as the server lists it.
 */
data class PageItemResponse(val id: String)
