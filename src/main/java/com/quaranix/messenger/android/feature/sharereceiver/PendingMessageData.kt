package com.quaranix.messenger.android.feature.sharereceiver

import java.net.URI

/** A shared file queued for upload: its local id and where it is read from. */
data class PendingMessageData(val id: String, val uri: URI)
