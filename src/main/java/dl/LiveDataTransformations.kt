/*
 * Each method forwards to the androidx lifecycle extension of the same name, for callers that pass
 * the source as the first argument rather than calling on it.
 */
package dl

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * LiveData's map, switchMap and distinctUntilChanged as plain calls.
 */
object LiveDataTransformations {
    fun <X, Y> map(source: LiveData<X>, mapper: (X) -> Y): LiveData<Y> = source.map(mapper)

    fun <X, Y> switchMap(source: LiveData<X>, mapper: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(mapper)

    fun <X> distinctUntilChanged(source: LiveData<X>): LiveData<X> = source.distinctUntilChanged()
}
