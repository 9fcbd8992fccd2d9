package app.channel

import android.view.View
import com.quaranix.messenger.android.views.ChatBoxView
import databinding.ChatBoxViewBinding

/**
 * The chat box's send button: hands the typed text to the box's send handler, clears the input
 * and runs done; kind names the box.
 */
class SendButtonClickListener(
    val kind: Int,
    private val binding: ChatBoxViewBinding,
    private val chatBox: ChatBoxView,
    private val done: () -> Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val text = binding.messageInput.text.toString().trim()
        if (text.isEmpty() && !chatBox.attachmentsAvailable) return
        chatBox.sendButtonClickHandler(text, chatBox.attachmentsAvailable)
        chatBox.setTextMessage("")
        done()
    }
}
