/*
 * Reloads the timeline for the view model's target, type and filter, posting false to
 * newItemsAvailable before the fetch and to isLoading after it.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel

class TimelineRefreshTask(private val viewModel: TimelineViewModel) {

    suspend fun run() {
        viewModel.newItemsAvailable.postValue(false)
        viewModel.timelineRepository.fetchTimeline(
            viewModel.timelineTargetId,
            null,
            true,
            viewModel.timelineType,
            viewModel.timelineFilter
        )
        viewModel.isLoading.postValue(false)
    }
}
