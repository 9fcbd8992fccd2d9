package core

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import repository.TranslationsRepository

/**
 * Base of the view models that show texts from the translations.
 */
open class BaseViewModel(private val translations: TranslationsRepository) : ViewModel() {

    fun translation(@StringRes id: Int): LiveData<String> = translations.value(id)

    /** The text as it is now. */
    fun stringOf(@StringRes id: Int): String = translations.getString(id)

    /**
     * The text, or fallback when the text is empty.
     */
    fun translation(@StringRes id: Int, fallback: String): LiveData<String> =
        translations.value(id).map { it.ifEmpty { fallback } }

    fun translated(@StringRes id: Int): LiveData<String> = translation(id)

    fun stringLiveData(@StringRes id: Int): LiveData<String> = translation(id)

    fun translationLiveData(@StringRes id: Int): LiveData<String> = translation(id)

    fun stringResource(@StringRes id: Int): LiveData<String> = translation(id)

    fun translatedText(@StringRes id: Int): LiveData<String> = translation(id)
}
