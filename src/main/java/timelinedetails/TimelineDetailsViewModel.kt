package timelinedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * State of the item details screen that live events change: the id of an item reported away and
 * the latest poll counts.
 */
class TimelineDetailsViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val reportedItemId = MutableLiveData<String>()
    val pollCounts = MutableLiveData<Map<String, Int>>()

    fun removeReportedItem(itemId: String) {
        reportedItemId.postValue(itemId)
    }

    fun updatePoll(counts: Map<String, Int>) {
        pollCounts.postValue(counts)
    }
}
