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

    /** Stores an item just created on the sender's timeline, as the server returned it. */
    fun createItem(senderId: String, item: com.quaranix.messenger.android.io.model.receive.TimelineItemResponse) {
        update(TimelineItem(id = item.id, type = item.itemType, timelineData = item.data, stickyExpiry = item.stickyExpiry))
    }

    private fun liveItem(id: String): MutableLiveData<TimelineItemWithAttachments?> =
        synchronized(items) { items.getOrPut(id) { MutableLiveData(null) } }
}
