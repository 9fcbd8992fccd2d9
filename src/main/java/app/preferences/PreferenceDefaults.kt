package app.preferences

/** The stored preferences' defaults stand in package ah; the feature fetch names them here. */
typealias PreferenceDefaults = ah.PreferenceDefaults
