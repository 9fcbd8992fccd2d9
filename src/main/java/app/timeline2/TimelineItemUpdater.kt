/*
 * Marks a locally stored timeline item as reacted to, without any network call.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class TimelineItemUpdater(
    private val viewModel: TimelineDetailsViewModel,
    private val timelineItemId: String
) {
    suspend fun run(coroutineScope: CoroutineScope){
        // If the item or its inner timeline is missing, nothing is updated; otherwise only
        // hasReacted changes and every other field is copied.
        val present = viewModel.timelineRepository.getTimelineItem(timelineItemId)
        val presentItem = present?.timeline ?: return

        viewModel.timelineRepository.update(
            presentItem.copy(
                hasReacted = true
            )
        )
    }
}
