package browser

/** The kinds of browser a page can be loaded in. */
enum class BrowserProfile { STANDARD }

/**
 * A browser that would run a page's scripts. The app has none: HTML is parsed without scripts.
 */
class BrowserClient(val profile: BrowserProfile)
