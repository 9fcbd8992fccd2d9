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

/**
 * DispatchClickListener kind 16 as a coroutine body: updateItem with the network availability
 * sampled at the tap.
 */
class ItemUpdateCoroutine(
	private val viewModel: TimelineDetailsViewModel,
	private val item: TimelineItem,
	private val processed: Boolean,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateItem(viewModel, item, processed)
}
