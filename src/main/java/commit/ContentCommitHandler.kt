package commit

import android.os.Bundle
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.quaranix.messenger.android.views.EditTextWithCommitContent

/**
 * Receives content that a keyboard commits (images, GIFs); kind picks what target is and what
 * it does with the content.
 */
class ContentCommitHandler(private val target: Any, private val kind: Int) :
    InputConnectionCompat.OnCommitContentListener {

    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean =
        when (kind) {
            // The text field hands the content on to the listener its owner set on it.
            3 -> (target as EditTextWithCommitContent).commitContentListener.onCommitContent(info, flags, opts)
            4 -> (target as com.quaranix.messenger.android.views.InputBox).onInputBoxListener?.onContentCommitted(info) ?: false
            else -> throw IllegalArgumentException("Unknown commit content kind $kind")
        }
}
