/*
 * Binds a poll widget: the header texts and badges come from its PollWidgetSettings, and the
 * answer list gets a new PollAnswersAdapter on each bind. Each holder has one processingVote flag,
 * which it hands to that adapter and so to every answer row. An observer on that flag disables the
 * list while a vote request runs. Link clicks open through urlNavigator.
 */
package app.poll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.databinding.PollWidgetBinding
import app.feed.WorkspaceNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import content.Lazy
import content.ObserverWrapper
import link.LinkClickHandler
import markdown.MarkdownRenderer
import recycler.SpacingItemDecoration
import ui.markVisible
import ui.markVisibleIfPresent
import widget.WidgetViewHolder

internal class PollWidgetViewHolder(
    binding: PollWidgetBinding,
    markwon: MarkdownRenderer,
    private val urlNavigator: WorkspaceNavigator,
    private val spacingDecoration: SpacingItemDecoration,
    private val onVoteUpdateListener: OnPollVoteUpdateListener
) :
    WidgetViewHolder(binding),
    LinkClickHandler {

    /**
     * Must start at false, because the check listener only sends a request when the value is
     * exactly false.
     */
    private val processingVote = MutableLiveData(false)

    /**
     * Kept so the next bind can remove it. observeForever has no lifecycle owner, so an observer
     * stays registered until it is removed.
     */
    private var processingObserver: Observer<Boolean>? = null

    override fun bind(widget: Lazy, position: Int) {
        // Any other settings type throws ClassCastException here.
        val widgetContent = widget.settings as WidgetSettings.PollWidgetSettings
        (binding as PollWidgetBinding).run {
            title.text = widgetContent.title
            description.text = widgetContent.description
            title.markVisibleIfPresent(widgetContent.title)
            description.markVisibleIfPresent(widgetContent.description)
            pollClosed.markVisible(widgetContent.closed == true)
            anonymous.markVisible(widgetContent.anonymous == true)
            // The badge is hidden when maxVotes is null or 1.
            maxVotes.markVisible(widgetContent.maxVotes?.let { it > 1 } == true)
            maxVotes.text = root.resources.getString(
                R.string.widget_poll_badge_votes,
                widgetContent.maxVotes
            )
            (widget.content as? ObserverWrapper)?.apply {
                pollAnswersList.layoutManager = NonScrollingLinearLayoutManager(root.context)
                with(pollAnswersList) {
                    // Removing before adding keeps a rebind from stacking the same decoration
                    // twice.
                    removeItemDecoration(spacingDecoration)
                    addItemDecoration(spacingDecoration)
                    // Bars scale against totalVotes, so 3 votes out of 12 fill a quarter.
                    // multipleChoice is null when maxVotes is null, which gives the round
                    // checkbox.
                    adapter = PollAnswersAdapter(
                        maxVotes = totalVotes,
                        answers,
                        onVoteUpdateListener,
                        pollClosed = (widget.settings as WidgetSettings.PollWidgetSettings).closed,
                        canRevote = canRevote,
                        showResults = (widget.settings as WidgetSettings.PollWidgetSettings).showResults,
                        multipleChoice = (widget.settings as WidgetSettings.PollWidgetSettings).maxVotes?.let { it > 1 },
                        widgetPosition = position,
                        processingVote = processingVote
                    )
                }
            }
            // Answers stay locked while a vote request is running
            processingObserver?.let { processingVote.removeObserver(it) }
            // observeForever delivers the current value at once, so the list's enabled state is
            // set during bind.
            processingObserver = Observer<Boolean> { processing ->
                pollAnswersList.isEnabled = processing != true
            }.also { processingVote.observeForever(it) }
        }
    }

    override fun onLinkClicked(url: String) {
        urlNavigator.open(url)
    }

    companion object {
        const val defaultIndex = 0
    }
}
