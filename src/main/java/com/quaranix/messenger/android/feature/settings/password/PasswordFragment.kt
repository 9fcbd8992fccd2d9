package com.quaranix.messenger.android.feature.settings.password

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.callbacks.DispatchLambda
import com.quaranix.JoDi.engage.android.R
import databinding.PasswordBinding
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MODE, mode.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getString(KEY_MODE)?.let { mode = Mode.valueOf(it) }
        val binding = PasswordBinding.bind(view)
        // The level picks the input (4- or 6-digit PIN, or password) and resets title and error.
        viewModel.securityLevel.observe(viewLifecycleOwner, Observer { DispatchLambda(12, binding, this).invoke(it) })
        // A PIN is taken as soon as all its digits are typed; a password with the keyboard's done.
        binding.inputPin.doAfterTextChanged { text ->
            val digits = if (securityLevel() == SecurityLevel.MEDIUM) 6 else 4
            if (text != null && text.length == digits) onSecretEntered(binding, text.toString())
        }
        binding.inputPassword.editText?.setOnEditorActionListener { input, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onSecretEntered(binding, input.text.toString()) }
        }
    }

    /** The NEW entry, handed on with the REPEAT entry into credentialsUpdate. */
    private var repeated: DispatchLambda? = null

    /** The level's observer clears the inputs and asks for the secret again in mode. */
    private fun ask(mode: Mode) {
        this.mode = mode
        viewModel.securityLevel.value = securityLevel()
    }

    /**
     * NEW asks for the secret again; REPEAT stores it when both entries match (else starts over with
     * its message) and unlocks with it. In ENTER the right secret unlocks, a wrong one is cleared
     * with its message.
     */
    private fun onSecretEntered(binding: PasswordBinding, secret: String) {
        if (mode == Mode.NEW) {
            repeated = DispatchLambda(14, viewModel, secret)
            return ask(Mode.REPEAT)
        }
        if (mode == Mode.REPEAT) {
            repeated?.invoke(secret)
            if (!viewModel.storePasscode()) return ask(Mode.NEW).also { binding.passwordError.setText(R.string.security_entries_differ) }
        }
        if (viewModel.unlock(secret)) {
            (activity as? SecurityActivity)?.onUnlocked()
            return
        }
        binding.inputPin.setText(null)
        binding.inputPassword.editText?.setText(null)
        binding.passwordError.setText(
            if (securityLevel() == SecurityLevel.HIGH) R.string.security_wrong_password else R.string.security_wrong_passcode
        )
    }

    private companion object {
        const val KEY_MODE = "mode"
    }
}
