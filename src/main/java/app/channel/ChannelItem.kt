package app.channel

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/**
 * A stored channel as the chat's mappers hand it on; detail and permissions are filled in once the
 * rows that carry them are loaded.
 */
class ChannelItem(val id: String) {
    var detail: String? = null
    var permissions: PermissionsResponse? = null

    companion object {
        /** No channel: what a lookup that finds none gives. */
        @JvmField
        val DEFAULT = ChannelItem("")
    }
}
