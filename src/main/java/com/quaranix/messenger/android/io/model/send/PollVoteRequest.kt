package com.quaranix.messenger.android.io.model.send

/**
 * A vote for one option of a poll widget; text is the answer written into an "other" option.
 */
data class PollVoteRequest(val optionId: String, val text: String? = null)
