/*
 * Routes the results of a single-channel request into the contacts view model, with callbackType
 * choosing the role: 0 posts ChannelCreationFinished, 1 posts ChannelCreated, 2 passes the error
 * to the error handler, and any other value sends a create_channel analytics event.
 */
package channelcreate.ui

import app.analytics.toEventProperties
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelContactsListViewModel
import com.quaranix.messenger.android.io.model.receive.ChannelResponse

class CreateChannelCallback(
    private val viewModel: CreateChannelContactsListViewModel,
    private val callbackType: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (callbackType) {
            0 -> viewModel.contacts.value = ChannelCreationFinished
            1 -> {
                // Type 1 only works as a success consumer, because data has to be a
                // ChannelResponse or the cast throws.
                val channel = (data as ChannelResponse).toChannel(viewModel.sharedPrefsStorage.currentUserId())
                viewModel.contacts.value = ChannelCreated(channel)
            }
            2 -> viewModel.errorHandler.handle(data as Throwable)
            else -> {
                viewModel.mixpanelManager.sendEvent(
                    "create_channel",
                    toEventProperties(mapOf("targetType" to "single"))
                )
            }
        }
    }
}
