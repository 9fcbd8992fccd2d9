package settingsui

/**
 * A screen that lists the content languages; a language row may tell it about a click.
 */
interface LanguageClickListener {
    fun onLanguageClick(language: String) {}
}
