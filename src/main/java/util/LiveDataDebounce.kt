package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits a value only once the source has kept it for millis; a newer value restarts the wait.
 */
fun <T> LiveData<T>.debounce(millis: Long): LiveData<T> {
    val handler = Handler(Looper.getMainLooper())
    val result = MediatorLiveData<T>()
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let(handler::removeCallbacks)
        pending = Runnable { result.value = value }.also { handler.postDelayed(it, millis) }
    }
    return result
}
