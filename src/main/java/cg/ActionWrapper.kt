package cg

import io.reactivex.functions.Function

/**
 * Hands each value of an Rx chain to action as a mapping Function; kind tells the call sites
 * apart.
 */
class ActionWrapper(val kind: Int, private val action: (Any?) -> Any?) : Function<Any, Any> {

    override fun apply(t: Any): Any = action(t) ?: Unit
}
