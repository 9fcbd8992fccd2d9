/*
 * Returns a new random UUID string on every call to generate.
 */
package app.analytics

import java.util.UUID

class UniqueIdGenerator : Uniqueable {
    override fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
