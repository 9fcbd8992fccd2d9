/*
 * Refetches one timeline item by id. When the response succeeds, it posts that id to changedItemId
 * once for each loaded entry with the same id; the fetched data itself is not merged here.
 * Exceptions are posted to errors instead of being thrown.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import app.storage.TimelineUiListItem

class TimelineItemRefreshTask(private val viewModel: TimelineViewModel, private val timelineItem: TimelineUiListItem) {

    suspend fun run() {
        try {
            val response = viewModel.timelineRepository.fetchItem(timelineItem.timelineItem.id)
            // A null response or a null raw() counts as failure, and nothing is posted.
            if (response?.raw()?.isSuccessful == true) {
                val value = viewModel.timelineItems.value
                if (value != null) {
                    for (item in value) {
                        val uiListItem = item
                        if (timelineItem.timelineItem.id == uiListItem.timelineItem.id) {
                            viewModel.changedItemId.postValue(uiListItem.timelineItem.id)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            viewModel.errors.postError(e)
        }
    }
}
