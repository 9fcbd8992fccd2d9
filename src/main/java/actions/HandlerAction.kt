package actions

/**
 * Runs handler and drops its result; kind names the site.
 */
class HandlerAction(val kind: Int, private val handler: () -> Any?) : () -> Unit {
    override fun invoke() {
        handler()
    }
}
