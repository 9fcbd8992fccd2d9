package app.settings

/**
 * The shared module's settings store, a Koin single (ConfigLambda 25).
 */
class SettingsStore
