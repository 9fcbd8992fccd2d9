package settingsui

/** The content languages' list: the rows of app.settings. */
typealias LanguageAdapter = app.settings.LanguageAdapter
