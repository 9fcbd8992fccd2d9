package com.quaranix.messenger.android.io.model.receive

/** How far the server got with a file's preview. */
data class PreviewStatusResponse(val status: PreviewStatus)
