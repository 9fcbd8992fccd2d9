package loading

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import entities.ChannelWithContacts

/**
 * Takes a loaded channel for a view model; kind picks what the model does with it.
 */
class ChannelLoadCallback(private val model: ChannelViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The first load fills the channel the screen observes.
            3 -> model.channelWithContacts.value = value as ChannelWithContacts
            else -> throw IllegalArgumentException("Unknown channel load kind $kind")
        }
    }
}
