/*
 * Function object returning null for any argument it receives.
 */
package app.kudos

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
