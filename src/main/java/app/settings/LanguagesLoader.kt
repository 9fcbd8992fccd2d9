/*
 * Fetches the language list, marks the entry matching the stored content language, fills each
 * entry's display text and posts the list to results.
 */
package app.settings

import app.data.StringProviderLookup
import app.util.resourceName
import com.quaranix.messenger.android.feature.settings.LanguageViewModel

class LanguagesLoader(
    private val model: LanguageViewModel
) {

    suspend fun load() {
        val response = model.settingsRepository.api.getLanguages()
        val list = response.body()

        if (list != null) {
            // Throws ClassCastException if the provider is any other type.
            val stringProvider = model.stringProvider as StringProviderLookup

            for (item in list) {
                item.selected =
                    item.language == model.sharedPrefsStorage.contentLanguage

                // For example, a language code of "DE" yields the key language_de.
                val key =
                    "language_${item.language.lowercase()}"

                val formatArgs = arrayOf<Any>(arrayOf<Any>())
                val translations = stringProvider.translations
                val context = stringProvider.context

                // A downloaded translation takes precedence over the bundled string resource.
                val display = try {
                    val identifier =
                        context.resources.getIdentifier(key, "string", context.packageName)
                    val translation =
                        translations.find(resourceName(context.resources, identifier))
                    if (translation != null) {
                        String.format(translation.text, *formatArgs)
                    } else {
                        context.getString(identifier, *formatArgs)
                    }
                } catch (exception: Exception) {
                    // Reached when the key has no resource or lookup throws; tries a translation
                    // under the raw key, else shows the key itself.
                    translations.find(key)?.text ?: key
                }

                item.displayedLanguageText = display
            }
        }

        // Posted even when the body is null, so observers also receive null.
        model.results.postValue(list)
    }
}
