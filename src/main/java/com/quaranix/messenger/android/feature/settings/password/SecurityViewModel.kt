package com.quaranix.messenger.android.feature.settings.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.LockState
import security.PasswordPair
import security.SecurityLevel

/**
 * The app lock settings: the lock level, the lock state, and the new secret the user typed twice.
 */
class SecurityViewModel(val lockState: LockState) : ViewModel() {
    val securityLevel = MutableLiveData(SecurityLevel.LOW)
    val credentialsUpdate = MutableLiveData<PasswordPair>()
    /** Set when the user confirmed removing the app lock. */
    val lockRemoval = MutableLiveData<Boolean>()
}
