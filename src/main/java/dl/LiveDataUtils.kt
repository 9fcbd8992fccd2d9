package dl

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * LiveData's map and distinctUntilChanged under the names the reply thread calls.
 */
object LiveDataUtils {
    fun <T> distinct(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

    fun <X> transform(source: LiveData<X>, mapper: (Any?) -> Any?): LiveData<Any?> = source.map(mapper)

    @Suppress("UNCHECKED_CAST")
    fun <T> derive(source: LiveData<*>, mapper: (Any?) -> Any?): LiveData<T> = (source as LiveData<Any?>).map(mapper) as LiveData<T>
}
