package fragments

import androidx.fragment.app.Fragment

/**
 * A screen that shows the messages its view model sends.
 */
class MessageFragment : Fragment() {

    val messageDisplay = MessageDisplay(this)
}
