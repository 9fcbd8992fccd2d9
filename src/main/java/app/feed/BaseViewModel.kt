package app.feed

import repository.TranslationsRepository

/**
 * Base of the view models that show texts from the translations.
 */
open class BaseViewModel(translationsRepository: TranslationsRepository) :
    core.BaseViewModel(translationsRepository) {

    /** The text of a string resource from the translations. */
    fun translatedString(@androidx.annotation.StringRes id: Int) = translation(id)
}
