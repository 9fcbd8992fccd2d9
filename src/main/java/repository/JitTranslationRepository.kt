package repository

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.TranslationRequest
import java.util.Locale

/**
 * Translates texts of content on demand into the user's content language (the device's language
 * while none is chosen).
 */
class JitTranslationRepository(private val api: CoyoApiInterface, private val sharedPrefsStorage: SharedPrefsStorage) {

    /** The translation of fieldName of the content id, whose text is originalText; null when the server gave none. */
    suspend fun translate(id: String, fieldName: String, originalText: String): TranslationResponse? {
        val language = sharedPrefsStorage.getContentLanguage().ifEmpty { Locale.getDefault().language }
        return try {
            api.translate(TranslationRequest(id, fieldName, originalText, language)).body()
        } catch (e: java.io.IOException) {
            null
        }
    }

    data class TranslationResponse(val translation: String?)
}
