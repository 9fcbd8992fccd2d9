package app.util

import java.util.function.Predicate

/**
 * A Kotlin test as a java.util.function.Predicate, for removeIf and the like.
 */
class PredicateAdapter(
    private val variant: Int,
    private val test: (Any?) -> Boolean,
) : Predicate<Any?> {

    override fun test(t: Any?): Boolean = test.invoke(t)
}
