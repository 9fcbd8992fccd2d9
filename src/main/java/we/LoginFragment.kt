package we

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.click.DispatchClickListener
import app.databinding.LoginBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel

/**
 * The credentials step of the sign-in: user name, password and the sign-in button, whose click
 * DispatchClickListener handles (any kind outside 0 to 28).
 */
class LoginFragment : Fragment(R.layout.fragment_on_boarding_login) {

    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    fun getViewModel(): OnboardingViewModel = onboardingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LoginBinding.bind(view)
        binding.loginButton.setOnClickListener(DispatchClickListener(LOGIN_CLICK, this, binding))
    }

    companion object {
        const val LOGIN_CLICK = 29
    }
}
