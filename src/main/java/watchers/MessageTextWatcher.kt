/*
 * Hands the box its new text after each edit, first to schedule an update and then as a change;
 * the two earlier callbacks do nothing.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import com.quaranix.messenger.android.views.InputBox

/** Follows the input box's text; kind names the box. */
class MessageTextWatcher(private val box: InputBox, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string.
        val text = s?.toString() ?: ""
        box.scheduleMessageUpdate(text)
        box.onMessageTextChanged(text)
    }
}
