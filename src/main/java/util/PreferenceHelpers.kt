package util

import com.f2prateek.rx.preferences2.RxSharedPreferences

object PreferenceHelpers {

    /**
     * The stored string for key, or defaultValue when none is stored. message names the call in
     * the error if the store hands back null.
     */
    @JvmStatic
    fun getString(preferences: RxSharedPreferences, key: String, defaultValue: String, message: String): Any =
        checkNotNull(preferences.getString(key, defaultValue).get()) { message }
}
