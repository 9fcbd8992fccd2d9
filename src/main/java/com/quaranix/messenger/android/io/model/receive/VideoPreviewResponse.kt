package com.quaranix.messenger.android.io.model.receive

/** The preview of a video linked from a timeline item. */
data class VideoPreviewResponse(
    val id: String,
    val url: String?,
    val duration: Long?,
    val title: String?,
    val width: Int?,
    val height: Int?,
    val imageUrl: String?,
    val posterUrl: String?,
    val mimeType: String?,
    val language: String?,
)
