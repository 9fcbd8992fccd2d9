/*
 * Suspends on TimelineDetailsViewModel.pollLikesAndComments, passing this view model.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

suspend fun loadDetails(viewModel: TimelineDetailsViewModel) {
	TimelineDetailsViewModel
		.pollLikesAndComments(
			viewModel,
		)
}
