package com.quaranix.messenger.android.io.network.exceptions

/**
 * The refresh token was refused; the session cannot be renewed.
 */
object TokenRefreshFailedException : Exception("Token could not be refreshed")
