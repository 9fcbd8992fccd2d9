package com.quaranix.messenger.android.feature.settings.password

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quaranix.JoDi.engage.android.R
import security.SecurityLevel

/**
 * Entering the app lock's PIN or password: a new one (NEW), its repetition (REPEAT) or the
 * current one (ENTER).
 */
class PasswordFragment : Fragment(R.layout.fragment_password) {

    enum class Mode { NEW, REPEAT, ENTER }

    var mode: Mode = Mode.ENTER

    val viewModel: SecurityViewModel by activityViewModels()

    fun securityLevel(): SecurityLevel = viewModel.securityLevel.value ?: SecurityLevel.LOW

    fun localizedString(@StringRes id: Int): String = getString(id)

    /** The inputs were emptied: what was typed so far no longer counts. */
    fun onInputCleared() {
        viewModel.credentialsUpdate.value = null
    }

    fun onLockRemovalConfirmed() {
        viewModel.lockRemoval.value = true
    }
}
