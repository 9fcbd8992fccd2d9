package ui

import com.quaranix.messenger.android.views.ChatBoxView

/**
 * Runs when the send button's colour animation ends: kind 0 enables the button, 1 disables it.
 */
class SendButtonColorListener(private val view: ChatBoxView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.binding.sendButton.isEnabled = kind == 0
    }
}
