/*
 * Saves a read copy of the stored timeline item for the uuid, and does nothing when none is found.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel

suspend fun markItemRead(uuid: String, viewModel: TimelineViewModel) {
    val item = viewModel.repository.fetchTimelineItem(uuid)?.item
    if (item != null) {
        viewModel.repository.updateTimelineItem(item.copy(isRead = true))
    }
}
