package app.poll

/** Sends a poll vote or takes it back; result tells whether the answer is now chosen (onVote) or free (onRemoveVote). */
interface OnPollVoteUpdateListener {
    fun onVote(position: Int, answerId: String, pollId: String, result: (Boolean) -> Unit, revote: Boolean)

    fun onRemoveVote(answerId: String, pollId: String, voteId: String?, position: Int, result: (Boolean) -> Unit)
}
