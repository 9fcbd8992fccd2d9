package app.channels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.selection.SelectionTracker
import app.di.AppComponent
import app.di.BaseCoyoApplication
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Channel
import java.util.Locale

/**
 * The channels tab's list: the stored channels, narrowed by the search text, and the tracker of
 * their selection.
 */
class ChannelsFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by ChannelsFragment once the list's touch handling and observers are attached. */
    var selectionTracker: SelectionTracker<String>? = null

    private val storedChannels: LiveData<List<Channel>> =
        ChannelStore(((application as BaseCoyoApplication).generatedComponent() as AppComponent).coyoDatabaseProvider.get() as CoyoDatabase)
            .observeChannels()

    val searchInput = MutableLiveData("")

    /**
     * The stored channels whose name holds every word of the search text, in any order and case;
     * each holds the preview of its last message.
     */
    val channels = MediatorLiveData<List<Channel>>().apply {
        addSource(storedChannels) { stored -> value = matching(stored, searchInput.value.orEmpty()) }
        addSource(searchInput) { text -> storedChannels.value?.let { value = matching(it, text) } }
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
