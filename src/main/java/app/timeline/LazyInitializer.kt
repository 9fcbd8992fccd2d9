package app.timeline

/**
 * A list screen that the home screen scrolls back to its top when its tab is chosen again.
 */
interface LazyInitializer {
    fun scrollToTop()
}
