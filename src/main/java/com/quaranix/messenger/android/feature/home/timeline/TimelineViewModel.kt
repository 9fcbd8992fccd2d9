package com.quaranix.messenger.android.feature.home.timeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.ChannelRepository
import app.storage.TimelineUiListItem

/**
 * State of the timeline tab. changedItem is the last item whose state or content was brought up
 * to date, for the list to rebind.
 */
class TimelineViewModel(val channelRepository: ChannelRepository) : ViewModel() {

    val changedItem = MutableLiveData<TimelineUiListItem>()

    suspend fun updateItemState(item: TimelineUiListItem) {
        changedItem.postValue(item)
    }

    suspend fun loadPostContent(item: TimelineUiListItem) {
        changedItem.postValue(item)
    }
}
