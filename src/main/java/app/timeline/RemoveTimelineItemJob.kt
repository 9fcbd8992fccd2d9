/*
 * Removes a timeline item by id through the view model's timeline repository.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel

suspend fun removeTimelineItemJob(viewModel: TimelineViewModel, id: String) {
    viewModel.timelineRepository.removeTimelineItem(id)
}
