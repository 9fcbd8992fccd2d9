package fragments

import androidx.fragment.app.Fragment
import util.IntentUtils

/**
 * Shows a fragment's messages to the user.
 */
class MessageDisplay(private val fragment: Fragment) {

    fun show(text: String) = IntentUtils.showMessage(fragment.requireContext(), text)
}
