package com.quaranix.messenger.android.io.model.receive

/**
 * The server's state of a file preview; PreviewLoadListener matches the constants by position.
 */
enum class PreviewStatus {
    FAILED,
    PROCESSING,
    RELOAD,
    SUCCESS
}
