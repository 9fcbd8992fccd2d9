package com.quaranix.messenger.android.feature.sharereceiver

/** A shared file once uploaded: the local id it was queued under and the server's attachment id. */
data class MessageData(val id: String, val attachmentId: String)
