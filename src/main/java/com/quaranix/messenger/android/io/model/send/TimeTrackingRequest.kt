package com.quaranix.messenger.android.io.model.send

/**
 * One tracked foreground interval as the analytics endpoint takes it.
 */
data class TimeTrackingRequest(val timestamp: String, val payload: TimeTrackingPayloadRequest)
