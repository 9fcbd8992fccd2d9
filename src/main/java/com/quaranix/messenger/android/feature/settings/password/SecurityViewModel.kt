package com.quaranix.messenger.android.feature.settings.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.LockState
import security.PasswordPair
import security.SecurityLevel
import java.security.MessageDigest

/**
 * The app lock settings: the lock level, the lock state, and the new secret the user typed twice.
 */
class SecurityViewModel(val lockState: LockState) : ViewModel() {
    /** The input the lock asks for follows the password complexity stored for the app lock. */
    val securityLevel = MutableLiveData(
        SecurityLevel.values().firstOrNull { it.name == lockState.sharedPrefsStorage.getAppPasswordComplexity() } ?: SecurityLevel.LOW
    )
    val credentialsUpdate = MutableLiveData<PasswordPair>()
    /** Set when the user confirmed removing the app lock. */
    val lockRemoval = MutableLiveData<Boolean>()

    /** Stores the new secret when the two entries in credentialsUpdate match. */
    fun storePasscode(): Boolean {
        val pair = credentialsUpdate.value?.takeIf { it.secret == it.repeated } ?: return false
        lockState.sharedPrefsStorage.setEncryptedLockPassword(encrypt(pair.secret))
        return true
    }

    /**
     * Unlocks the app when secret is the stored passcode: the lock state then counts as unlocked
     * (isUnlocked true, as StartupRouter and InactivityWatcher read it).
     */
    fun unlock(secret: String): Boolean {
        if (encrypt(secret) != lockState.sharedPrefsStorage.getEncryptedLockPassword()) return false
        lockState.isUnlocked.value = true
        return true
    }

    companion object {
        /** The form the passcode is stored in: its SHA-256 digest, hex encoded. */
        fun encrypt(secret: String): String =
            MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
