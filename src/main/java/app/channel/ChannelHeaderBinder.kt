package app.channel

/**
 * Shows the channel's name in the toolbar once the channel is loaded.
 */
class ChannelHeaderBinder(activity: ChannelActivity) {
    init {
        activity.viewModel.channelWithContacts.observe(activity) { channel ->
            activity.binding.toolbarTitle.text = channel.channel.name
        }
    }
}
