package app.poll

import androidx.lifecycle.t0_2
import app.databinding.PollAnswerBinding
import recycler.ViewHolderBase

/**
 * Every answer row of one poll widget receives the same processingVote instance.
 */
internal class PollAnswerViewHolder(internal val binding: PollAnswerBinding, internal val processingVote: t0_2<Boolean>) : ViewHolderBase(binding.root)
