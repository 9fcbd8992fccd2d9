package details

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import entity.Timeline
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the changed item of a details screen; position is the changed part's index in the item
 * (a poll answer, an attachment).
 */
class TimelineItemUpdate(
    val viewModel: TimelineDetailsViewModel,
    val timeline: Timeline,
    val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateTimelineItem(timeline)
}
