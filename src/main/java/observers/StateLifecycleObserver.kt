package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import compose.MutableValue

/**
 * Writes each lifecycle event of the observed owner into state (kind names the observing place),
 * so Compose content follows the lifecycle.
 */
class StateLifecycleObserver(val state: MutableValue, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }
}
