package manager

/** The settings manager stands in package app.settings; the web sign-in names it here. */
typealias SettingsManager = app.settings.SettingsManager
