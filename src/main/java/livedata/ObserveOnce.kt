package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Delivers the next value to observer while owner is active, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

/**
 * Delivers the next value to observer regardless of any lifecycle, then stops observing.
 */
fun <T> LiveData<T>.observeOnceForever(observer: Observer<in T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}

/**
 * The lifecycle-free form under the name the attachment views use.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<in T>) = observeOnceForever(observer)

/**
 * Hands the next value to onChange once, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(onChange: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            onChange(value)
        }
    })
}
