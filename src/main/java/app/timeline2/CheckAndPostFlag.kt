package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

/**
 * Fetches the flag for the given id and posts it to [TimelineDetailsViewModel.isSending].
 */
suspend fun checkAndPostFlag(model: TimelineDetailsViewModel, itemId: String) {
    // A failing fetch throws out of this function, and nothing is posted.
    val flag = model.timelineInteractor.fetchFlag(itemId)
    model.isSending.postValue(flag)
}
