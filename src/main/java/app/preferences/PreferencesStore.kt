package app.preferences

/** The shared module's stored preferences. */
interface PreferencesStore
