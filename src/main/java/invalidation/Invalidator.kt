package invalidation

/**
 * Marks its owner's loaded data as stale (kind names the owner: 0 the news list); once
 * invalidated it stays so.
 */
class Invalidator(val kind: Int) {

    @Volatile
    var invalidated = false
        private set

    fun invalidate() {
        invalidated = true
    }
}
