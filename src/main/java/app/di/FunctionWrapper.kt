package app.di

import io.reactivex.functions.Function

/**
 * An Rx mapping Function that applies mapper; kind tells the call sites apart.
 */
class FunctionWrapper(val kind: Int, private val mapper: Function1<*, Any?>) : Function<Any, Any> {

    override fun apply(t: Any): Any = (mapper as (Any?) -> Any?)(t) ?: Unit
}
