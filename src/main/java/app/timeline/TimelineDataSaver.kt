/*
 * Hands the timeline data to the view model's repository, to be saved under the given item id.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.io.persistence.data.TimelineData

suspend fun saveTimelineData(
    timelineData: TimelineData,
    viewModel: TimelineViewModel,
    itemId: String
) {
    viewModel.repository.saveTimelineData(itemId, timelineData)
}
