package viewmodel

import repository.TranslationsRepository

/**
 * Base of the view models that show texts from the translations.
 */
open class ViewModelBase(translationsRepository: TranslationsRepository) :
    core.BaseViewModel(translationsRepository) {
    val stringProvider: translations.StringProvider = translationsRepository
}
