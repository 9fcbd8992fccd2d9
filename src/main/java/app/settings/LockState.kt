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
     * The value is set during construction, so readers get false rather than null before any
     * write.
     */
    val isLocked = MutableLiveData<Boolean>().apply { value = false }

    val isLockedLive =
        isLocked.distinctUntilChanged()

    var inactivityCount: Int = 0
    var timeoutJob: Job? = null

    /**
     * No Job is passed, so CoroutineScope adds one; cancelling this scope stops every coroutine
     * started in it.
     */
    val scope: CoroutineScope =
        CoroutineScope(dispatcher)

    /**
     * An empty stored password means no passcode is set.
     */
    /** The lock screen shows (the app is locked). */
    fun isShowing(): Boolean = isLocked.value == true

    fun hasPasscode(): Boolean {
        return sharedPrefsStorage.getEncryptedLockPassword().isNotEmpty()
    }
}
