package com.quaranix.messenger.android.io.persistence.data

/**
 * Whether a channel is a one-to-one chat or a group chat; [type] is the value that the `type`
 * column of the channel table holds for it.
 */
enum class ChannelType(val type: String) {
    DIRECT_MESSAGE("SINGLE"), MESSAGING_CHANNEL("GROUP")
}
