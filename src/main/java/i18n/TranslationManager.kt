package i18n

import androidx.lifecycle.MutableLiveData

/**
 * The server's texts by key (such as "USER.JOBTITLE" for a profile field's label); empty until
 * they are loaded, so screens fall back to the keys.
 */
class TranslationManager {
    val translationMap = MutableLiveData<Map<String, String>>()
}
