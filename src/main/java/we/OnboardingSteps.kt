package we

import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel

/**
 * The steps of the password change after the server answered: 0 drops the enforced-change flag
 * once the change went through, 1 ends the loading state and reports the result, 2 ends the
 * loading state and reports a failed request.
 */
class OnboardingSteps(private val vm: OnboardingViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val accepted = value as Boolean
            if (accepted) {
                vm.sharedPrefsStorage.setPasswordChangeEnforced(false)
            }
            accepted
        }
        1 -> {
            vm.loadingState.value = false
            if (value as Boolean) {
                vm.passwordChanged.value = true
            }
            Unit
        }
        else -> {
            vm.loadingState.value = false
            val error = value as Throwable
            vm.apiErrorEvent.value = error.message ?: error.toString()
            Unit
        }
    }
}
