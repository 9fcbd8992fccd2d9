package model

/** An answer of a poll: its votes, whether the user chose it, and the user's vote on it (voteId). */
data class LiveDataObserver(
    val text: String?,
    val votes: Int?,
    val selected: Boolean?,
    val answerId: String,
    val pollId: String,
    val voteId: String? = null,
)
