/*
 * Deletes a timeline item on the server and, only if the call succeeds, tells the view model to
 * close the details screen.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class TimelineFinishCheck(
    private val viewModel: TimelineDetailsViewModel,
    private val timelineItemId: String
){

    suspend fun run(coroutineScope: CoroutineScope){
        val response = viewModel.timelineService.deleteTimelineItem(timelineItemId)
        // A null or failed response leaves reactionState unchanged.
        if (response != null && response.isSuccessful) {
            viewModel.reactionState.value = TimelineDetailsAction.FINISH
        }
    }
}
