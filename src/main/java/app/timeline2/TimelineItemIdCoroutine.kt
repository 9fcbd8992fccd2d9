/*
 * Suspends on the timeline interactor's fetchItemById for the given id and returns nothing.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

suspend fun fetchItemById(
	viewModel: TimelineDetailsViewModel,
	timelineItemId: String,
) {
	viewModel.timelineInteractor
		.fetchItemById(
			timelineItemId,
		)
}
