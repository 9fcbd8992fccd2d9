package n

import android.text.Editable
import android.text.TextWatcher
import com.quaranix.messenger.android.databinding.ActivityReportItemBinding

/**
 * Follows the text of a binding's input; kind 1 (the report screen) allows submitting only once a
 * description is written.
 */
class BindingTextWatcher(val binding: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (binding as ActivityReportItemBinding).submit.isEnabled = !s.isNullOrBlank()
        }
    }
}
