package app.channels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.selection.SelectionTracker
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.search.filter.ChannelDao
import com.quaranix.messenger.android.io.persistence.data.Channel
import java.util.Locale
import app.analytics.UserHelper
import app.chat.render.MessagePreviewRenderer
import app.chat.render.NotificationTextFormatter
import app.db.MessagesDaoWrapper
import bg.ChannelSummary
import model.ChatMessage

/**
 * The channels tab's list: the stored channels, narrowed by the search text, and the tracker of
 * their selection.
 */
class ChannelsFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by ChannelsFragment once the list's touch handling and observers are attached. */
    var selectionTracker: SelectionTracker<String>? = null

    private val component = (application as BaseCoyoApplication).generatedComponent() as AppComponent
    private val channelDao = component.channelDaoProvider.get() as ChannelDao
    private val storedChannels: LiveData<List<Channel>> = channelDao.observeChannels()
    private val lastMessages = (component.messagesDaoWrapperProvider.get() as MessagesDaoWrapper).observeLastMessages()
    private val renderer = MessagePreviewRenderer(NotificationTextFormatter(application.resources), application,
        component.userHelperProvider.get() as UserHelper)

    val searchInput = MutableLiveData("")

    /**
     * The stored channels whose name holds every word of the search text, in any order and case,
     * each with the preview of its last message.
     */
    val channels = MediatorLiveData<List<Channel>>().apply {
        addSource(storedChannels) { update() }
        addSource(searchInput) { update() }
        addSource(lastMessages) { update() }
    }

    private fun update() {
        val stored = storedChannels.value ?: return
        channels.value = matching(stored.map(::withPreview), searchInput.value.orEmpty())
    }

    private fun withPreview(channel: Channel): Channel {
        val last = lastMessages.value?.get(channel.id) ?: return channel
        val message = ChatMessage(last.serverId, last.channelId, last.contact, last.message, last.created, deleted = last.deleted)
        return channel.copy(message = renderer.render(message, ChannelSummary(channel.id, channel.name, null, null))?.toString())
    }

    fun search(text: String) {
        if (searchInput.value != text) {
            searchInput.value = text
        }
    }

    private fun matching(channels: List<Channel>, text: String): List<Channel> {
        val words = text.split(" ").map { it.trim().lowercase(Locale.ROOT) }.filter { it.isNotEmpty() }
        return channels.filter { channel ->
            val name = channel.name.orEmpty().lowercase(Locale.ROOT)
            words.all { it in name }
        }
    }
}
