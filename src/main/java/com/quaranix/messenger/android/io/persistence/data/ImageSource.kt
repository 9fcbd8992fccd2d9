package com.quaranix.messenger.android.io.persistence.data

/**
 * An image as the server lists it: resolution0 is the address of its first (smallest) rendition,
 * null or empty when the server made none.
 */
data class ImageSource(val resolution0: String? = null)
