package web

/**
 * Helpers for the app's web views, for the screens that take them.
 */
class WebViewUtils
