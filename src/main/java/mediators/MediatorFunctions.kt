package mediators

import androidx.lifecycle.MediatorLiveData
import androidx.work.WorkInfo
import workinfo.WorkInfoFunctions

/**
 * Observers that pass what a source emits on to a MediatorLiveData, by kind: 3 an upload's work
 * infos, as the status of the latest one (none changes nothing); 4 an attachment's state and 5 a
 * WebSocket topic's answers, as they come.
 */
class MediatorFunctions(private val mediator: MediatorLiveData<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            val latest = (value as List<WorkInfo>?)?.lastOrNull() ?: return
            mediator.value = WorkInfoFunctions.statusOf(latest)
        } else {
            mediator.value = value
        }
    }
}
