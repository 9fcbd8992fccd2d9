package repository

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The texts the screens show, by string resource id, in the device's language.
 */
class TranslationsRepository(private val resources: Resources) {

    fun getString(@StringRes id: Int): String = resources.getString(id)

    /**
     * The text with its placeholders filled from args.
     */
    fun format(@StringRes id: Int, vararg args: Any): String = resources.getString(id, *args)

    /**
     * The text as LiveData, for screens that observe their titles.
     */
    fun value(@StringRes id: Int): LiveData<String> = MutableLiveData(getString(id))

    /**
     * Makes the texts ready; they come with the app's resources, so onLoaded runs at once.
     */
    fun load(resources: Resources, onLoaded: () -> Unit) {
        onLoaded()
    }
}
