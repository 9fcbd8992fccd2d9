package app.homepages

/**
 * Opens the targets of a landing page's widgets, for the screens that take it.
 */
class HomepageNavigator
