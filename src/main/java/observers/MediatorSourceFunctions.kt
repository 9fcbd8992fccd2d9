package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes what a source of a MediatorLiveData emits on to it; kind names the observing site
 * (18: an attachment's upload state).
 */
class MediatorSourceFunctions(
    private val kind: Int,
    private val mediator: MediatorLiveData<Any?>,
    private val source: LiveData<*>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        mediator.value = value
    }
}
