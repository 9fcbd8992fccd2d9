/*
 * Binds each poll answer to a row showing its text, vote count, a progress bar and a checkbox. The
 * row's style depends on whether the poll is closed, whether results are shown and whether the
 * answer is selected. Every holder it creates gets the same processingVote flag, and each bind
 * attaches a new PollAnswerCheckListener, so vote requests from any row of the poll are guarded by
 * one flag.
 */
package app.poll

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PollAnswerBinding
import com.quaranix.JoDi.engage.android.R
import androidx.core.content.ContextCompat as ColorResources
import androidx.core.content.ContextCompat as DrawableResources
import model.LiveDataObserver
import recycler.CommentsAdapter
import ui.visibleIf as markVisible

internal class PollAnswersAdapter(
    private val maxVotes: Int,
    private val answers: List<LiveDataObserver>,
    private val onVoteUpdateListener: OnPollVoteUpdateListener,
    private val pollClosed: Boolean?,
    private val canRevote: Boolean,
    private val showResults: Boolean?,
    private val multipleChoice: Boolean?,
    private val widgetPosition: Int,
    private val processingVote: MutableLiveData<Boolean>
) : CommentsAdapter<PollAnswerViewHolder>() {
    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: PollAnswerViewHolder, position: Int) {
        val answer = answers[position]
        val votes = answer.votes
        val selectedAfter = answer.selected
        holder.binding.run {
            text.text = answer.text
            votesSummary.text = "$votes"
            votesSummary.markVisible(showResults == true)

            // With results shown, the bar is votes out of maxVotes: 3 of 12 fills a quarter, and a
            // null vote count gives 0. With results hidden, the bar is 100 of 100 for a selected
            // answer and 0 otherwise.
            progressBar.progress = (if (showResults == true) votes else if (answer.selected == true) 100 else 0) ?: 0
            progressBar.max = if (showResults == true) maxVotes else 100

            // Every answer is locked once the poll is closed.
            val isDisabled = pollClosed == true

            // Only a selected answer in an enabled row gets the action colour. A null selected
            // value is treated as unselected.
            if (isDisabled || selectedAfter != true) {
                progressBar.progressTintList =
                    ColorStateList.valueOf(ColorResources.getColor(root.context, R.color.n35))
                progressBar.alpha = 1f
                root.background = DrawableResources.getDrawable(root.context, R.drawable.bordered_background)
            } else {
                // A selected answer's bar is drawn in the action colour at 10% opacity over the
                // tinted background.
                progressBar.progressTintList =
                    ColorStateList.valueOf(ColorResources.getColor(root.context, R.color.action_color))
                progressBar.alpha = 0.1f
                root.background =
                    DrawableResources.getDrawable(root.context, R.drawable.bordered_background_action_color_with_alpha)
            }

            // A null multipleChoice falls through to the round checkbox.
            if (multipleChoice == true) {
                checkbox.buttonDrawable = DrawableResources.getDrawable(root.context, R.drawable.checkbox_square)
            } else {
                checkbox.buttonDrawable = DrawableResources.getDrawable(root.context, R.drawable.checkbox_round)
            }

            checkbox.isEnabled = !isDisabled
            checkbox.isChecked = selectedAfter == true
            // The listener gets widgetPosition, the poll's position, not the row's position.
            checkbox.setOnCheckedChangeListener(
                PollAnswerCheckListener(
                    holder,
                    onVoteUpdateListener,
                    answer,
                    widgetPosition,
                    multipleChoice = multipleChoice,
                    canRevote = canRevote
                )
            )
        }
    }

    /**
     * The row is inflated against the parent for its layout params but not attached; RecyclerView
     * attaches it.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): PollAnswerViewHolder {
        val binding = PollAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passing the adapter's own processingVote to every holder is what makes the flag shared
        // across rows.
        return PollAnswerViewHolder(binding, processingVote)
    }
}
