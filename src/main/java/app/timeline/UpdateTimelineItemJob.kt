/*
 * Forwards an edited timeline item to the view model's timeline repository to update it.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import entities.TimelineItem

suspend fun updateTimelineItemJob(viewModel: TimelineViewModel, timelineItem: TimelineItem) {
    viewModel.timelineRepository.updateTimelineItem(timelineItem)
}
