package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits the source's values, skipping a value equal to the last one emitted.
 */
fun <T> LiveData<T>.liveDistinct(): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    var hasValue = false
    result.addSource(this) { value ->
        if (!hasValue || result.value != value) {
            hasValue = true
            result.value = value
        }
    }
    return result
}

/** Same as liveDistinct, for callers that observe only changed values. */
fun <T> LiveData<T>.distinctValues(): MediatorLiveData<T> = liveDistinct()

/**
 * Emits transform of each source value.
 */
fun <T, R> LiveData<T>.liveMap(transform: (T) -> R): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) { value -> result.value = transform(value) }
    return result
}

/**
 * Follows the LiveData that transform gives for the latest source value; the one given for an
 * earlier value is dropped.
 */
fun <T, R> LiveData<T>.liveSwitchMap(transform: (T) -> LiveData<R>?): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    var current: LiveData<R>? = null
    result.addSource(this) { value ->
        val next = transform(value)
        if (next === current) return@addSource
        current?.let { result.removeSource(it) }
        current = next
        next?.let { source -> result.addSource(source) { result.value = it } }
    }
    return result
}
