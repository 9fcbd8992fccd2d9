package com.quaranix.messenger.android.io.model.receive

/** What is known of an attachment's content: for an image, its size and rotation. */
data class AttachmentMetadata(val image: ImageMetaData? = null)
