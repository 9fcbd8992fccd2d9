package profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.DispatchClickListener
import com.quaranix.JoDi.engage.android.R
import databinding.FragmentProfileBinding

/**
 * Edits the signed-in user's profile: the bio and the avatar picked into the cache folder; the
 * save button's click is DispatchClickListener kind 28.
 */
class ProfileFragment : Fragment(R.layout.fragment_profile_edit) {

    val viewModel: Lazy<ProfileViewModel> = viewModels()

    fun hostActivity(): Activity = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentProfileBinding.bind(view)
        binding.saveButton.setOnClickListener(DispatchClickListener(SAVE_CLICK, this, binding))
    }

    companion object {
        const val SAVE_CLICK = 28
    }
}
