package app.analytics

import java.util.concurrent.atomic.AtomicBoolean

/** A flag that is taken once (getAndSet(false)) and armed again with set(true). */
class OneShotFlag {
    val value = AtomicBoolean(true)
}
