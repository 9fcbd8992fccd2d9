/*
 * Holds the app's lock flag, the idle counter that InactivityWatcher advances, and a coroutine
 * scope built from the given dispatcher.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.storage.SharedPrefsStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class LockState(
    dispatcher: CoroutineContext,
    val sharedPrefsStorage: SharedPrefsStorage
) {

    /**
     * Starts locked; InactivityWatcher sets it back to false on timeout.
     */
    val isUnlocked = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Forwards only changed values, so repeated writes of the same flag don't re-notify observers.
     */
    val isUnlockedLive =
        isUnlocked.distinctUntilChanged()

    var inactivityCount: Int = 0
    var timeoutJob: Job? = null

    val scope: CoroutineScope =
        CoroutineScope(dispatcher)

    /** The app is unlocked (isUnlocked is true). */
    fun isShowing(): Boolean = isUnlocked.value == true

    fun hasPasscode(): Boolean {
        return sharedPrefsStorage.getEncryptedLockPassword().isNotEmpty()
    }
}
