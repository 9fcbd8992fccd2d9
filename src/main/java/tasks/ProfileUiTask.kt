package tasks

import android.view.View
import databinding.FragmentProfileBinding

/**
 * A profile screen update run on the UI thread; kind 4 lets only the user's own profile be edited
 * (isOwnProfile), showing or hiding the bio input and save button.
 */
class ProfileUiTask(val isOwnProfile: Boolean, val kind: Int, val binding: FragmentProfileBinding) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val visibility = if (isOwnProfile) View.VISIBLE else View.GONE
                binding.bioInput.visibility = visibility
                binding.saveButton.visibility = visibility
            }
        }
    }
}
