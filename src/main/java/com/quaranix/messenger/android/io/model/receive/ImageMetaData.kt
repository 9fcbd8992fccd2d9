package com.quaranix.messenger.android.io.model.receive

/** The size in pixels and the rotation in degrees of an attached image. */
data class ImageMetaData(val width: Int?, val height: Int?, val rotation: Int?)
