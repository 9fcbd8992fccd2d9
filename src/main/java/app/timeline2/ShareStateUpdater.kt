package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import listitems.TimelineItem

/**
 * Unflags the item's relevant share and, on success, stores a copy of the item
 * with the flag cleared on both the item and its relevant share.
 */
suspend fun shareStateUpdater(
    model: TimelineDetailsViewModel,
    item: TimelineItem,
) {
    try {
        val relevantShare = item.relevantShare
        // Without a relevant share id no request is made and the item stays unchanged.
        val declassifyResult = relevantShare?.id?.let { model.timelineInteractor.unflagShare(it) }
        if (declassifyResult?.raw()?.isSuccessful == true) {
            // The flag is cleared on both the item and its share, so neither copy shows as
            // flagged.
            model.timelineRepository.updateItem(
                item.copy(
                    isFlagged = false,
                    relevantShare = relevantShare?.copy(isFlagged = false),
                )
            )
        }
    } catch (e: Exception) {
        model.viewModelErrorHandler.handle(e)
    }
}
