package com.quaranix.messenger.android.io.model.receive

/**
 * Where an attachment's file lives: on the intranet server, in Google Drive, or not known.
 */
enum class AttachmentStorage {
    LOCAL,
    GOOGLE,
    UNKNOWN
}
