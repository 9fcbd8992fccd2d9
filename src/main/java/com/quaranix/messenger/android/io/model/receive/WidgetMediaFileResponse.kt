package com.quaranix.messenger.android.io.model.receive

/**
 * A file of a media widget as the server sends it.
 */
data class WidgetMediaFileResponse(
    val id: String,
    val name: String? = null,
    val url: String? = null,
    val contentType: String? = null,
)
