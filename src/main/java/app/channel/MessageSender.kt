package app.channel

/**
 * Sends what the chat box's send button hands over: the text, with the channel's uploaded files.
 */
class MessageSender(private val activity: ChannelActivity) {
    fun clicked(text: String, withAttachments: Boolean) {
        if (text.isNotBlank() || withAttachments) {
            activity.viewModel.sendMessage(text)
        }
    }
}
