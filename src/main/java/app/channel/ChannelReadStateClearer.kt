/*
 * Clears the stored read state of the view model's current channel through the message DAO.
 */
package app.channel

import com.quaranix.messenger.android.feature.channel.ChannelViewModel

class ChannelReadStateClearer(private val viewModel: ChannelViewModel) {

    fun clear() {
        viewModel.messageRepository.messageDao.clearReadState(viewModel.channelId)
    }
}
