/*
 * Single-argument lambda that ignores its input and always returns null.
 */
package app.recipient.list

import kotlin.jvm.internal.Lambda

object EmptyKeyLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
