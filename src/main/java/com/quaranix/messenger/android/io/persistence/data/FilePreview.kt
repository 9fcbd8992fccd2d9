package com.quaranix.messenger.android.io.persistence.data

/**
 * The preview of a file linked in a timeline item; position orders it among the previews.
 */
data class FilePreview(
    val url: String,
    val name: String? = null,
    val position: Int = 0,
)
