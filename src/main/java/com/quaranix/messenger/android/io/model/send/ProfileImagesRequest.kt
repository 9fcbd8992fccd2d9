package com.quaranix.messenger.android.io.model.send

/** The profile pictures picked on the device: avatar and background, each null when unchanged. */
data class ProfileImagesRequest(val avatar: String?, val background: String?)
