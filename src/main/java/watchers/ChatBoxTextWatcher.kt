package watchers

import android.text.Editable
import android.text.TextWatcher
import app.channel.EmptyTextVariant
import app.channel.FilledTextVariant
import com.quaranix.messenger.android.views.ChatBoxView

/**
 * Follows the chat box's text; kind names the box.
 */
class ChatBoxTextWatcher(private val chatBox: ChatBoxView, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        // Typing collapses the attachment options behind their toggle; clearing the text opens them.
        chatBox.binding.buttonLayout.variant = if (text.isEmpty()) EmptyTextVariant else FilledTextVariant
        chatBox.applyMarkdownAsync(text)
        chatBox.textChangeListener(text)
    }
}
