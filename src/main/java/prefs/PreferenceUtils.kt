package prefs

import com.f2prateek.rx.preferences2.RxSharedPreferences

object PreferenceUtils {
    /** The stored string under key, or default; message names the read for a null check and is not used. */
    fun getValue(preferences: RxSharedPreferences, key: String, default: String, message: String): Any =
        preferences.getString(key, default).get()
}
