package com.quaranix.messenger.android.io.persistence.data

/**
 * An image as the server lists it: resolution0 is the address of its first (smallest) rendition,
 * null or empty when the server made none. The photo viewer shows an image from filePath when it
 * is on the device, else from url; timestamp keeps an updated image from showing from the cache.
 */
data class ImageSource(
    val resolution0: String? = null,
    val url: String? = null,
    val filePath: String? = null,
    val mimeType: String? = null,
    val timestamp: Long = 0,
) : java.io.Serializable
