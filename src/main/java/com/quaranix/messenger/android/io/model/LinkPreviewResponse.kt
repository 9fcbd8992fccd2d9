package com.quaranix.messenger.android.io.model

/** The preview of a link found in a timeline item. */
data class LinkPreviewResponse(
    val id: String?,
    val url: String,
    val host: String?,
    val title: String?,
    val description: String?,
    val isVideo: Boolean?,
    val imageUrl: String?,
    val faviconUrl: String?,
    val siteName: String?,
    val mediaType: String?,
    val contentType: String?,
    val mimeType: String?,
    val language: String?,
    val author: String?,
    val width: Int?,
)
