package com.quaranix.messenger.android.io.model.receive

/**
 * An external (cloud drive) file's metadata; callers read its web link.
 */
data class ExternalFileMetadata(val webViewLink: String?)
