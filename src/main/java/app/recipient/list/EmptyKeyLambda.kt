package app.recipient.list

import br.CheckedChangeListener
import kotlin.jvm.internal.Lambda

/**
 * Returns null for every input, whatever the argument.
 */
object EmptyKeyLambda : Lambda<Any?>(1), CheckedChangeListener {
    override fun invoke(p1: Any?): Any? = null
}
