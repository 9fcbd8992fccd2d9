package app.settings

/** The settings screens stand in package settingsui; the settings handlers name them here. */
typealias SettingsDestination = settingsui.SettingsScreenType
