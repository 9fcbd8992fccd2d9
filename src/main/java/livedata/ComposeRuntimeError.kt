package livedata

import androidx.lifecycle.MutableLiveData

/** Fires the refresh triggers of the screens' view models. */
object ComposeRuntimeError {

    /** Sets trigger again, so what is loaded from it is loaded anew. */
    fun refresh(trigger: MutableLiveData<Unit>) {
        trigger.value = Unit
    }
}
