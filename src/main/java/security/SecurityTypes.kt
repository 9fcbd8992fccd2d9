package security

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment

/** How the app is locked: a 4-digit PIN (LOW), a 6-digit PIN (MEDIUM) or a password (HIGH). */
enum class SecurityLevel { LOW, MEDIUM, HIGH }

/** A new secret and its repetition. */
data class PasswordPair(val secret: String, val repeated: String)

/** A PIN input of a given number of digits. */
class PinInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun setItemCount(count: Int) {
        filters = arrayOf(InputFilter.LengthFilter(count))
    }
}

/** The confirming button of a password screen's dialog; kind 2 removes the app lock. */
class PasswordDialogAction(val fragment: PasswordFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            2 -> fragment.onLockRemovalConfirmed()
        }
    }
}
