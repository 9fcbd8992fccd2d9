package we

import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Started with each sign-in attempt: the screen shows it is busy until the login reports back.
 */
class LoginCoroutine(private val vm: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.loadingState.value = true
    }
}
