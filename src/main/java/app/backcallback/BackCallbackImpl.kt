package app.backcallback

import br.ComposeContent
import c.BackCallbackBase
import c.BackEvent
import kotlinx.coroutines.CoroutineScope

class BackCallbackImpl(enabled: Boolean) : BackCallbackBase(enabled) {
    lateinit var scope: CoroutineScope
    lateinit var onBack: ComposeContent
    var job: MarkHeaderReadListener? = null

    /**
     * The listener is marked inactive so that the next onBackStarted replaces it.
     */
    override fun onBackCancelled() {
        job?.apply {
            cancel()
            active = false
        }
    }

    override fun onBackStarted() {
        // An inactive listener is dropped so that a fresh one is started below
        if (job?.active == false) {
            job?.cancel()
            job = null
        }
        if (job == null) {
            job = MarkHeaderReadListener(scope, false, onBack, this)
        }
        // No more events are sent, but the running listener may still finish
        job?.apply {
            channel.close()
            active = false
        }
    }

    override fun onBackProgressed(backEvent: BackEvent) {
        job?.channel?.trySend(backEvent)
    }

    /**
     * The running listener is always cancelled, and a new one flagged true starts only while the
     * callback is still enabled.
     */
    override fun onBackEnded(backEvent: BackEvent) {
        job?.cancel()
        if (enabled) {
            job = MarkHeaderReadListener(scope, true, onBack, this)
        }
    }
}
