package app.launch

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands each value of an Rx chain to action, as a Consumer or as a mapping Function; kind tells
 * the call sites apart.
 */
class ConsumerAction(val kind: Int, private val action: Function1<*, Any?>) : Consumer<Any>, Function<Any, Any> {

    override fun accept(t: Any) {
        (action as (Any?) -> Any?)(t)
    }

    override fun apply(t: Any): Any = (action as (Any?) -> Any?)(t) ?: Unit
}
