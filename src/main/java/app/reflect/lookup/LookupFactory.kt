/*
 * Supplies a lookup cache on each call: key 0 gives ViewBindingLookup and any other key gives
 * InflateLookup. Every invocation returns a new instance with an empty cache.
 */
package app.reflect.lookup

class LookupFactory(keyIndex: Int) : () -> Any {

    private val key: Int = keyIndex

    override fun invoke(): Any = when (key) {
        0 -> ViewBindingLookup()
        else -> InflateLookup()
    }

    companion object {
        @JvmField
        val viewBindingLookupInstance = LookupFactory(0)
        @JvmField
        val inflateLookupInstance = LookupFactory(1)
    }

}
