package app.channel

/**
 * Shows the loading state until the messages arrive, then the empty or the filled state.
 */
class ChannelStatusBinder(activity: ChannelActivity) {
    init {
        StateVisibilityAdapter(activity, 0).showState()
        activity.viewModel.pagedMessages.observe(activity) { messages ->
            StateVisibilityAdapter(activity, if (messages.isEmpty()) 1 else 2).showState()
        }
    }
}
