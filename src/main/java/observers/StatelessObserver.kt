package observers

import androidx.lifecycle.Observer

/**
 * An observer that only keeps its LiveData active (a MediatorLiveData feeds its sources only
 * while observed); kind tells the call sites apart.
 */
class StatelessObserver(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
