package app.homepage

/**
 * The home screen's tabs, as the home view model names them.
 */
typealias HomeTab = com.quaranix.messenger.android.feature.home.HomeTabs
