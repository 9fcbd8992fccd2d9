package activities

/** The app's activity base stands in package ui; some screens name it here. */
typealias BaseActivity = ui.BaseActivity
