package app.util

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the token of an observation that lasts while a lifecycle owner lives.
 */
class ObservationScope(val token: ReleaseToken = ReleaseToken())

/** released turns true once the observation's owner is gone. */
class ReleaseToken {
    val released = AtomicBoolean(false)
}
