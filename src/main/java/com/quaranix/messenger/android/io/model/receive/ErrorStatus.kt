package com.quaranix.messenger.android.io.model.receive

/**
 * The errorStatus values of a server error answer that the client reacts to.
 */
enum class ErrorStatus {
    MESSENGER_VERSION_OUTDATED
}
