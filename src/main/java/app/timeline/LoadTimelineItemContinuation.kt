package app.timeline

import app.model.TimelineItem
import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel

// Loads a timeline item through the view model's repository
suspend fun TimelineViewModel.loadTimelineItem(timelineItem: TimelineItem, forceRefresh: Boolean) {
    // Suspends until the repository call returns; forceRefresh is passed through unchanged.
    repository.loadTimelineItem(timelineItem, forceRefresh)
}
