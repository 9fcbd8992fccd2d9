package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import timeline.TimelineItem

/**
 * Deletes an item remotely and removes it from the repository once the request succeeded.
 */
suspend fun deleteItemSuspend(
    model: TimelineDetailsViewModel,
    item: TimelineItem,
) {
    try {
        val declassifyResult = model.timelineInteractor.deleteItem(item.itemId)
        // The item stays in the repository unless the request reports success. A null result
        // counts as failure.
        if (declassifyResult?.raw()?.isSuccessful == true) {
            model.timelineRepository.removeItem(item.itemId)
        }
    } catch (e: Exception) {
        model.viewModelErrorHandler.handle(e)
    }
}
