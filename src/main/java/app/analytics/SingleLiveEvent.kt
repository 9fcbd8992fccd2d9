/*
 * A MutableLiveData that raises the pending flag on every setValue and wraps each observer
 * registered through observe in an ObserverAdapter, which is given this instance.
 */
package app.analytics

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.channel.ObserverAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverAdapter(3, this, observer))
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
