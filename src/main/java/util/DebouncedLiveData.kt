package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits a value of the source only once it has stood for delayMillis without a newer one.
 */
fun <T> LiveData<T>.asDebouncedLiveData(delayMillis: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let { handler.removeCallbacks(it) }
        val emit = Runnable { result.value = value }
        pending = emit
        handler.postDelayed(emit, delayMillis)
    }
    return result
}
