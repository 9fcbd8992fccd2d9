package common

import app.storage.SharedPrefsStorage
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The signed-in user as the profile screens compare profiles with it: the user's id and the
 * stored preferences (which hold the user's slug).
 */
class UserStore(private val storage: SharedPrefsStorage) {
    val userId: String get() = storage.getUserId()
    val prefs: RxSharedPreferences get() = storage.preferenceStore
}
