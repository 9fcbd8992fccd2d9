package app.timeline2

import bg.TimelineItem
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

/**
 * Suspends until timelineInteractor.updateItem returns, and its exceptions reach the caller.
 */
suspend fun updateItem(
	viewModel: TimelineDetailsViewModel,
	item: TimelineItem,
	processed: Boolean,
) {
	viewModel.timelineInteractor
		.updateItem(
			item,
			processed,
		)
}
