package we

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel
import retrofit2.Response

/**
 * Maps the server's answer to a password change to whether it went through; a refused change
 * shows the generic error through callback(showError, messageRes).
 */
class PasswordChangeResult(
    private val vm: OnboardingViewModel,
    private val callback: (Any?, Any?) -> Unit,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val accepted = (value as Response<*>).isSuccessful
        if (!accepted) {
            callback.invoke(true, R.string.auth_change_password_generic_error)
        }
        return accepted
    }
}
