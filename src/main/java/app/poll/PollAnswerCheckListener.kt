/*
 * Turns a checkbox toggle on a poll answer into a vote or vote-removal request, using the holder's
 * processingVote flag to keep one request at a time. Each callback sets the box to the server
 * result and clears the flag.
 */
package app.poll

import android.widget.CompoundButton
import model.LiveDataObserver

internal class PollAnswerCheckListener(
    private val holder: PollAnswerViewHolder,
    private val listener: OnPollVoteUpdateListener,
    private val answer: LiveDataObserver,
    private val position: Int,
    private val multipleChoice: Boolean?,
    private val canRevote: Boolean
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // A null or true value skips the request because only an exact false passes; a true value
        // puts the checkbox back, while a null one leaves it toggled.
        if (holder.processingVote.value == false) {
            holder.processingVote.value = true
            if (isChecked) {
                // The last argument is true only for a single-choice poll that allows revoting; a
                // null multipleChoice gives false.
                listener.onVote(position, answer.answerId, answer.pollId, { result ->
                    setCheckedSilently(holder.binding.checkbox, result)
                    holder.processingVote.value = false
                }, multipleChoice == false && canRevote)
            } else {
                listener.onRemoveVote(answer.answerId, answer.pollId, answer.voteId, position) { result ->
                    setCheckedSilently(holder.binding.checkbox, !result)
                    holder.processingVote.value = false
                }
            }
        } else if (holder.processingVote.value == true) {
            setCheckedSilently(button, !isChecked)
        }
    }

    /**
     * The listener is detached around the change so that setting isChecked does not re-enter
     * onCheckedChanged and send another request.
     */
    private fun setCheckedSilently(button: CompoundButton?, checked: Boolean) {
        button?.setOnCheckedChangeListener(null)
        button?.isChecked = checked
        button?.setOnCheckedChangeListener(this)
    }
}
