package viewmodel

import androidx.lifecycle.MutableLiveData
import repository.TranslationsRepository

/**
 * Base of the view models of refreshable paged lists: refreshState is true while a refresh runs.
 */
open class PagedViewModel(translationsRepository: TranslationsRepository) :
    core.BaseViewModel(translationsRepository) {

    val refreshState = MutableLiveData<Boolean>()
}
