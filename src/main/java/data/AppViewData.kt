package data

/**
 * An app as its screen's title bar shows it: the app's name, and its sender's name below it.
 */
data class AppViewData(val name: String?, val subTitle: String?)
