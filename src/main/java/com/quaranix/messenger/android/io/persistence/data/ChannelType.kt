package com.quaranix.messenger.android.io.persistence.data

/**
 * Whether a channel is a one-to-one chat or a group chat.
 */
enum class ChannelType {
    DIRECT_MESSAGE, MESSAGING_CHANNEL
}
