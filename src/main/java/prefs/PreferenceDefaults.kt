package prefs

/** The preference defaults stand in package ah; the settings screen names them here. */
typealias PreferenceDefaults = ah.PreferenceDefaults
