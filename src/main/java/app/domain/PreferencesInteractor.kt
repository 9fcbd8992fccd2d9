package app.domain

import app.preferences.PreferencesStore

/**
 * The shared module's preferences.
 */
class PreferencesInteractor(val store: PreferencesStore)
