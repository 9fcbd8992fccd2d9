/*
 * The interval and app of one TimeTrackingRequest; both times are sent as strings.
 */
package com.quaranix.messenger.android.io.model.send

data class TimeTrackingPayloadRequest(val startTime: String, val endTime: String, val app: String)
