package events.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The state of an event status picker: whether it shows, and the answer picked but not yet
 * reported. scope runs its closing.
 */
class EventStatusPicker(val scope: CoroutineScope) {
    var visible by mutableStateOf(true)
    var pendingSelection: Any? = null
}

/** Closes the picker. */
class CloseStatusPickerJob(val picker: EventStatusPicker, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        picker.visible = false
    }
}
