package com.quaranix.messenger.android.io.model.send

/** A report of content: why it is reported, and whether it is hidden from the reporter too. */
data class ReportRequest(val message: String, val hide: Boolean)
