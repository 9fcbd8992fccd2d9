/*
 * Writes new poll votes into the locally stored copy of the item the view model is showing.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class PollVoteUpdater(
    private val viewModel: TimelineDetailsViewModel,
    private val votes: Map<String, Boolean>
) {
    suspend fun run(coroutineScope: CoroutineScope){
        // Uses the view model's own item id, not one passed in; if the item, its data or its poll
        // is missing, nothing is written.
        val present = viewModel.timelineRepository.getTimelineItem(viewModel.timelineItemId)
        val presentItem = present?.timeline ?: return
        val data = presentItem.data ?: return
        val poll = data.poll ?: return
        val updatedPoll = poll.copy(votes = votes) ?: return

        viewModel.timelineRepository.update(presentItem.copy(timelineData = data.copy(poll = updatedPoll)))
    }
}
