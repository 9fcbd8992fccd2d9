package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * An Rx Function, or a Predicate when mapper answers a Boolean; kind tells the call sites apart.
 */
class ResultMapper(val kind: Int, private val mapper: Function1<*, Any?>) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = (mapper as (Any?) -> Any?)(t) ?: Unit

    override fun test(t: Any): Boolean = (mapper as (Any?) -> Any?)(t) as Boolean
}
