package contactdetails

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsViewModel
import java.util.regex.Pattern

/** What the checking watchers of the profile fields need. */
class FieldWatcherFactory(val context: Context, val viewModel: ContactDetailsViewModel)

/** A field whose text needs no check. */
open class NoOpFieldWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

/** A one-line field: line breaks typed or pasted into it are dropped. */
class InputFieldWatcher : NoOpFieldWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val at = s?.indexOf('\n') ?: -1
        if (at >= 0) s?.delete(at, at + 1)
    }
}

/** A multi-line field takes any text. */
typealias TextFieldWatcher = NoOpFieldWatcher

/**
 * A field whose non-empty text must match pattern: a mismatch shows the error on the field and
 * keeps the profile from being saved until it is mended.
 */
open class PatternFieldWatcher(
    private val context: Context,
    private val layout: TextInputLayout,
    private val model: ContactDetailsViewModel,
    private val pattern: Pattern
) : NoOpFieldWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val valid = s.isNullOrBlank() || pattern.matcher(s.trim()).matches()
        layout.error = if (valid) null else context.getString(R.string.profile_field_invalid)
        model.setFieldValid((layout.parent as View).id, valid)
    }
}

/** An e-mail address field. */
class ValidatingFieldWatcher(context: Context, layout: TextInputLayout, model: ContactDetailsViewModel) :
    PatternFieldWatcher(context, layout, model, Patterns.EMAIL_ADDRESS)

/** A phone number field. */
class CheckingFieldWatcher(context: Context, layout: TextInputLayout, model: ContactDetailsViewModel) :
    PatternFieldWatcher(context, layout, model, Patterns.PHONE)

/** A web link field. */
class VerifyingFieldWatcher(context: Context, layout: TextInputLayout, model: ContactDetailsViewModel) :
    PatternFieldWatcher(context, layout, model, Patterns.WEB_URL)

/** Lets a field's row keep the touches it starts, so a long text scrolls inside the scrolling profile. */
class ClickHandler : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) v.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}

/** Shows a switch field's on or off label in its text, as the switch changes. */
class CheckedListener(private val layout: TextInputLayout, private val checkbox: SwitchCompat) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        layout.editText?.setText(if (isChecked) checkbox.textOn else checkbox.textOff)
    }
}
