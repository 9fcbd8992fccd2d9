package sources

/**
 * A source of items loaded by position: load gives loadSize items from key on (null when loading
 * failed); invalidate makes its list load again.
 */
interface ConfigHolder {
    fun load(key: Int, loadSize: Int): List<*>?

    fun invalidate()
}
