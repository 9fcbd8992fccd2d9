package local

import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.ReportRequest
import tx.ResponseWrapper
import androidx.lifecycle.MutableLiveData
import app.timeline.TimelineItemWithAttachments
import listitems.TimelineItem

/**
 * The timeline items known on the device.
 */
class TimelineRepository @JvmOverloads constructor(private val api: CoyoApiInterface? = null) {

    /** Loads the item from the server and stores it; null when the server has none. */
    suspend fun fetchItemById(id: String): TimelineItem? {
        val response = checkNotNull(api) { "No API for timeline items" }.getTimelineItem(id)
        val item = if (response.isSuccessful) response.body() else null
        if (item != null) update(item)
        return item
    }

    /** Reports the item (or other content) to the server; the answer's status as ResponseWrapper. */
    suspend fun report(targetType: String, targetId: String, message: String, hide: Boolean): ResponseWrapper {
        val response = checkNotNull(api) { "No API for reports" }.reportItem(targetType, targetId, ReportRequest(message, hide))
        return ResponseWrapper(ResponseWrapper.Raw(response.code()))
    }

    suspend fun deleteTimelineItem(id: String): retrofit2.Response<Unit> = checkNotNull(api) { "No API for timeline items" }.deleteTimelineItem(id)

    suspend fun toggleSubscription(item: TimelineItem): retrofit2.Response<Unit> = checkNotNull(api) { "No API for subscriptions" }
        .let { if (item.isSubscribed) it.unsubscribe(item.targetType.value, item.id) else it.subscribe(item.targetType.value, item.id) }

    suspend fun unflagShare(shareId: String): retrofit2.Response<Unit> = checkNotNull(api) { "No API for shares" }.unflagShare(shareId)

    fun updateItem(item: TimelineItem) = update(item)

    private val items = HashMap<String, MutableLiveData<TimelineItemWithAttachments?>>()

    /** The latest value posted for each id, readable before the main thread applies it. */
    private val pending = HashMap<String, TimelineItemWithAttachments?>()

    /** The stored item with the given id; its value is null until the item is known. */
    fun observeItem(id: String): LiveData<TimelineItemWithAttachments?> = liveItem(id)

    fun getTimelineItem(id: String): TimelineItemWithAttachments? =
        synchronized(items) { if (id in pending) pending[id] else liveItem(id).value }

    /** Stores the item, keeping the attachments known for it. */
    fun update(item: TimelineItem) {
        synchronized(items) {
            val value = TimelineItemWithAttachments(item, getTimelineItem(item.id)?.attachments.orEmpty())
            pending[item.id] = value
            liveItem(item.id).postValue(value)
        }
    }

    /** Stores an item just created on the sender's timeline, as the server returned it. */
    fun createItem(senderId: String, item: com.quaranix.messenger.android.io.model.receive.TimelineItemResponse) {
        update(TimelineItem(id = item.id, type = item.itemType, timelineData = item.data, stickyExpiry = item.stickyExpiry))
    }

    fun updateItem(item: TimelineItem, isAvailable: Boolean) = update(item)

    suspend fun refreshItem(item: TimelineItem) = fetchItemById(item.id)

    suspend fun fetchFlag(id: String) = fetchItemById(id)?.isFlagged

    suspend fun deleteItem(id: String) = deleteTimelineItem(id)

    fun removeItem(id: String) = synchronized(items) {
        pending[id] = null
        liveItem(id).postValue(null)
    }

    fun removeTimelineItem(id: String) = removeItem(id)

    fun updateTimelineItem(item: TimelineItem) = update(item)

    fun fetchTimelineItem(id: String) = getTimelineItem(id)

    fun load(id: String) = getTimelineItem(id)

    suspend fun fetchItem(id: String) = checkNotNull(api) { "No API for timeline items" }.getTimelineItem(id)

    suspend fun loadTimelineItem(item: TimelineItem, forceRefresh: Boolean) {
        if (forceRefresh || getTimelineItem(item.id) == null) fetchItemById(item.id)
    }

    /** Stores the timeline's first page (or page) from the server. */
    suspend fun fetchTimeline(targetId: String?, page: Int?, refresh: Boolean, type: com.quaranix.messenger.android.feature.home.timeline.TimelineFeedType, filter: String?) {
        checkNotNull(api) { "No API for timeline items" }.getTimelineItems(page ?: 0, 20).body()?.forEach { update(it) }
    }

    fun saveData(id: String, data: listitems.TimelineData?) = getTimelineItem(id)?.let { update(it.item.copy(timelineData = data)) }

    fun saveTimelineData(id: String, data: listitems.TimelineData) = saveData(id, data)

    fun fetchLikeCount(targetId: String) = getTimelineItem(targetId)?.item?.likeCount

    fun updateLikeCount(targetId: String, likeCount: com.quaranix.messenger.android.io.model.receive.LikeCountResponse) =
        getTimelineItem(targetId)?.let { update(it.item.copy(likeCount = likeCount)) }

    private fun liveItem(id: String): MutableLiveData<TimelineItemWithAttachments?> =
        synchronized(items) { items.getOrPut(id) { MutableLiveData(null) } }
}
