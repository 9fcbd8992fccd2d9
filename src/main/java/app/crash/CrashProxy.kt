package app.crash

/**
 * Breadcrumbs for crash reports.
 */
interface CrashProxy {
    fun log(message: String)
}
