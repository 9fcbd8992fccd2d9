package com.quaranix.messenger.android.io.model.send

/**
 * A new timeline post: its type, text and, for a poll, the options to vote on.
 */
data class TimelineItemRequest(val type: String, val text: String, val pollOptions: List<String>? = null)
