package app.channel

/**
 * Sends what the chat box's send button hands over; pending uploads go through the upload queue.
 */
class MessageSender(private val activity: ChannelActivity) {
    fun clicked(text: String, withAttachments: Boolean) {
        if (text.isNotBlank()) {
            activity.viewModel.sendMessage(text)
        }
    }
}
