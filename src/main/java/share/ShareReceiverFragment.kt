/*
 * Shows the chats from a ChannelListViewModel that the app component's factory builds, and a tap
 * on a chat runs share with it. share reads the shared text and URIs from the activity-wide
 * ShareReceiverViewModel and starts each upload at once in that view model's scope. Once every
 * upload has returned an attachment id, it sends one message and then, on the main thread, opens
 * the channel and finishes the activity. isLoading keeps a second share from starting, and any
 * exception clears it and is posted to error.
 */
package share

import android.content.Context
import android.net.Uri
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
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.ActivityNavigator
import app.viewmodel.factory.GraphViewModelFactory
import com.quaranix.messenger.android.feature.sharereceiver.MessageData
import com.quaranix.messenger.android.feature.sharereceiver.PendingMessageData
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverViewModel
import com.quaranix.messenger.android.feature.home.channellist.Channel
import com.quaranix.messenger.android.feature.home.channellist.ChannelListViewModel
import files.FileUris
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File
import java.net.URLConnection
import java.util.UUID

/**
 * The share screen's body: the user's chats; the one tapped gets what was shared (the files
 * uploaded, then one message with the text and the files), then opens. A failure ends the share
 * through the view model's error.
 */
class ShareReceiverFragment : Fragment() {

    /**
     * Shared with the activity, which is where sharedText, uris, isLoading and error are kept.
     */
    private val viewModel: ShareReceiverViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A tap on a row calls share with that row's channel.
        val adapter = ChannelsAdapter({ false }) { share(it) }
        val component = (requireContext().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        // Keyed to this fragment; the factory is handed the app component so it can build the view
        // model.
        ViewModelProvider(this, GraphViewModelFactory(defaultViewModelProviderFactory, component))[ChannelListViewModel::class.java].apply {
            // A null list becomes empty and null entries are dropped before the adapter sees them.
            searchResults.observe(viewLifecycleOwner) { adapter.submitList(it.orEmpty().filterNotNull()) }
            // Called after the observer is set, so the first results reach the adapter.
            loadChannels()
        }
        // The view is a plain vertical RecyclerView built in code, with no layout file.
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    private fun share(channel: Channel) {
        // Taps arrive on the main thread and isLoading is set before the coroutine starts, so a
        // second tap during a share returns here.
        if (viewModel.isLoading.value == true) return
        viewModel.isLoading.value = true
        // Everything that needs the fragment is read before launch; only the application context
        // and these values go into the coroutine, which runs in the view model's scope.
        val component = (requireContext().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        val api = component.channelMessagesApiProvider.get() as ChannelMessagesApi
        val navigator = ActivityNavigator(requireActivity())
        val text = viewModel.sharedText
        val context = requireContext().applicationContext
        val uris = viewModel.uris.value.orEmpty()
        viewModel.launch {
            try {
                // Each URI gets a new pending id and an upload started at once, so uploads run
                // side by side, and each deferred is stored in pendingUploads; if any upload
                // throws, awaitAll throws and the catch ends the share.
                val attachmentIds = uris.map { uri ->
                    val pending = PendingMessageData(UUID.randomUUID().toString(), uri)
                    viewModel.async { MessageData(pending.id, upload(context, api, channel.id, Uri.parse(uri.toString()))) }
                        .also { viewModel.pendingUploads[pending] = it }
                }.awaitAll().map { it.attachmentId }
                // With no text and no files nothing is sent, but the channel still opens; with two
                // files and null text, one message goes out with empty text and both ids.
                if (text != null || attachmentIds.isNotEmpty()) {
                    val response = api.sendMessage(channel.id, SendMessageRequest(text.orEmpty(), null, UUID.randomUUID().toString(), attachmentIds))
                    // A non-success answer is turned into an HttpException so it takes the same
                    // catch path as a thrown error.
                    if (!response.isSuccessful) throw HttpException(response)
                }
                // Opening the channel and finishing touch the activity, so they run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    navigator.openChannel(channel, false)
                    navigator.activity.finish()
                }
            } catch (e: Exception) {
                // postValue, because the coroutine may not be on the main thread; clearing
                // isLoading lets the user tap another chat.
                viewModel.isLoading.postValue(false)
                viewModel.error.postValue(e)
            }
        }
    }

    /** Sends the shared file behind uri to the channel's files; the server's attachment id. */
    private suspend fun upload(context: Context, api: ChannelMessagesApi, channelId: String, uri: Uri): String {
        // The URI is resolved to a local file, which is then read whole into memory for the
        // request.
        val file = File(FileUris.resolveLocalFile(context, uri).path!!)
        // The content resolver's type comes first, then a guess from the file name, then
        // application/octet-stream; photo.jpg with no resolver type gets image/jpeg.
        val type = context.contentResolver.getType(uri) ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        // Sent as one multipart part named file that carries the file's name.
        val response = api.uploadFile(channelId, MultipartBody.Part.createFormData("file", file.name, file.readBytes().toRequestBody(type.toMediaTypeOrNull())))
        // The body's id is used only on a success; a failed answer or an empty body throws
        // HttpException.
        return response.body()?.takeIf { response.isSuccessful }?.id ?: throw HttpException(response)
    }
}
