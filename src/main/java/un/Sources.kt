/*
 * Builds a Source around any value through Sources.wrap.
 */
package un

import cq.Source

object Sources {
    fun <T> wrap(value: T): Source<T> = Source(value)
}
