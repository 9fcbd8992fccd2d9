package com.quaranix.messenger.android.feature.settings

import java.util.concurrent.CancellationException

/** The cause InactivityWatcher cancels its scope with once the inactivity timeout is reached. */
object TimeoutException : CancellationException("Timeout occurred") {
    private fun readResolve(): Any = TimeoutException
}
