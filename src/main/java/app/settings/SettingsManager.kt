package app.settings

/**
 * The shared module's settings manager, a Koin single (ConfigLambda 25).
 */
class SettingsManager
