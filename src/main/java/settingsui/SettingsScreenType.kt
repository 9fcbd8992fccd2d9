package settingsui

/**
 * The settings screens and actions: SETTINGS is the top screen, the others are the rows the
 * settings screen opens or runs.
 */
enum class SettingsScreenType {
    SETTINGS,
    GDPR,
    LANGUAGE_AND_REGION,
    CONTENT_LANGUAGE,
    LOGOUT,
    LEGAL_NOTE,
    DATA_PROTECTION,
    TERMS,
    FEEDBACK,
    LICENSES
}
