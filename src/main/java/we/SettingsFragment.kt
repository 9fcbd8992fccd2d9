/*
 * Binds the change-password layout once the view exists and hands the button's clicks, with this
 * fragment and the binding, to DispatchClickListener as kind 27.
 */
package we

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.click.DispatchClickListener
import app.databinding.ChangePasswordBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnboardingViewModel

/**
 * The change-password form; its button's click is DispatchClickListener kind 27.
 */
class SettingsFragment : Fragment(R.layout.fragment_on_boarding_change_password) {

    /**
     * Scoped to the host activity, so LoginFragment in the same activity gets the same
     * OnboardingViewModel; the Lazy resolves it on first access.
     */
    val viewModel: Lazy<OnboardingViewModel> = activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChangePasswordBinding.bind(view)
        binding.changePasswordButton.setOnClickListener(DispatchClickListener(CHANGE_PASSWORD_CLICK, this, binding))
    }

    companion object {
        const val CHANGE_PASSWORD_CLICK = 27
    }
}
