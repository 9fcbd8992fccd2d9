package app.analytics

import androidx.lifecycle.f0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import app.channel.ObserverAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent : t0_2() {

    val pending = AtomicBoolean(false)

    /**
     * Every registered observer is wrapped in an ObserverAdapter bound to this instance.
     */
    override fun f(owner: f0_2, observer: u0_2) {
        super.f(owner, ObserverAdapter(this, observer))
    }

    override fun m(t: Any) {
        // The value is marked pending before it is passed on.
        pending.set(true)
        super.m(t)
    }
}
