/*
 * Suspends on the timeline interactor's refreshItem for the given item and discards any result.
 */
package app.timeline2

import bg.TimelineItem
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

suspend fun loadItem(
	viewModel: TimelineDetailsViewModel,
	item: TimelineItem,
) {
	viewModel.timelineInteractor
		.refreshItem(
			item,
		)
}
