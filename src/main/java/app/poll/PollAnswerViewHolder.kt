/*
 * Holds an answer row's binding and the processingVote flag that every row of the same poll
 * shares.
 */
package app.poll

import androidx.lifecycle.MutableLiveData
import app.databinding.PollAnswerBinding
import app.base.ViewHolderBase

internal class PollAnswerViewHolder(internal val binding: PollAnswerBinding, internal val processingVote: MutableLiveData<Boolean>) : ViewHolderBase(binding.root)
