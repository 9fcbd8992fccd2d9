package settings

import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Reads one stored preference of the type of its default value.
 */
object PreferenceReader {
    /**
     * message names the read in the error thrown when the store returns no value.
     */
    @JvmStatic
    fun getValue(preferences: RxSharedPreferences, key: String, defaultValue: Any, message: String): Any {
        val value: Any? = when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue).get()
            is Int -> preferences.getInteger(key, defaultValue).get()
            is Long -> preferences.getLong(key, defaultValue).get()
            is Float -> preferences.getFloat(key, defaultValue).get()
            is String -> preferences.getString(key, defaultValue).get()
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        return checkNotNull(value) { message }
    }
}
