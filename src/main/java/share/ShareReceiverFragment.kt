package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelMessagesApi
import app.channel.SendMessageRequest
import app.channels.ChannelsAdapter
import app.channels.ChannelsFragmentViewModel
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.ActivityNavigator
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverViewModel
import com.quaranix.messenger.android.io.persistence.data.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.UUID

/**
 * The share screen's body: the user's chats; the one tapped gets what was shared (the text as a
 * message), then opens. A failure ends the share through the view model's error.
 */
class ShareReceiverFragment : Fragment() {

    private val viewModel: ShareReceiverViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ChannelsAdapter({ false }) { share(it) }
        ViewModelProvider(this)[ChannelsFragmentViewModel::class.java].channels.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    private fun share(channel: Channel) {
        if (viewModel.isLoading.value == true) return
        viewModel.isLoading.value = true
        val component = (requireContext().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        val api = component.channelMessagesApiProvider.get() as ChannelMessagesApi
        val navigator = ActivityNavigator(requireActivity())
        val text = viewModel.sharedText
        viewModel.launch {
            try {
                if (text != null) {
                    val response = api.sendMessage(channel.id, SendMessageRequest(text, null, UUID.randomUUID().toString()))
                    if (!response.isSuccessful) throw HttpException(response)
                }
                withContext(Dispatchers.Main) {
                    navigator.openChannel(channel, false)
                    navigator.activity.finish()
                }
            } catch (e: Exception) {
                viewModel.isLoading.postValue(false)
                viewModel.error.postValue(e)
            }
        }
    }
}
