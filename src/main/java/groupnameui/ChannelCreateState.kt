package groupnameui

/**
 * Where the creation of a group chat stands: Idle before, Creating while the request runs,
 * Created once the server made it.
 */
sealed class ChannelCreateState {
    object Idle : ChannelCreateState()
    object Creating : ChannelCreateState()
    object Created : ChannelCreateState()
}
