package local

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.timeline.TimelineItemWithAttachments
import listitems.TimelineItem

/**
 * The timeline items known on the device.
 */
class TimelineRepository {

    private val items = HashMap<String, MutableLiveData<TimelineItemWithAttachments?>>()

    /** The stored item with the given id; its value is null until the item is known. */
    fun observeItem(id: String): LiveData<TimelineItemWithAttachments?> = liveItem(id)

    fun getTimelineItem(id: String): TimelineItemWithAttachments? = liveItem(id).value

    /** Stores the item, keeping the attachments known for it. */
    fun update(item: TimelineItem) {
        val live = liveItem(item.id)
        live.postValue(TimelineItemWithAttachments(item, live.value?.attachments.orEmpty()))
    }

    private fun liveItem(id: String): MutableLiveData<TimelineItemWithAttachments?> =
        synchronized(items) { items.getOrPut(id) { MutableLiveData(null) } }
}
