package app.timeline2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.timeline.TimelineItemWithAttachments
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel

/**
 * The switch maps of the details screen: kind 0 turns an item id into the stored item, kind 1 an
 * item into the item it shares, kind 2 an item into its stored (latest) version.
 */
class TimelineDetailsMapper(val viewModel: TimelineDetailsViewModel, val kind: Int) :
    (Any?) -> LiveData<TimelineItemWithAttachments?> {

    override fun invoke(value: Any?): LiveData<TimelineItemWithAttachments?> {
        val repository = viewModel.timelineRepository
        val id = when (kind) {
            0 -> value as String?
            1 -> (value as TimelineItemWithAttachments?)?.item?.sharedContent?.id
            else -> (value as TimelineItemWithAttachments?)?.item?.id
        }
        return if (id.isNullOrEmpty()) MutableLiveData(null) else repository.observeItem(id)
    }
}
