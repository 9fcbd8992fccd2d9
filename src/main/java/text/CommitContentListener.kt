package text

import android.os.Build
import android.os.Bundle
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * Takes content that a keyboard commits and hands it to handler; kind names the field.
 */
class CommitContentListener(val kind: Int, private val handler: (Any?) -> Any?) :
    InputConnectionCompat.OnCommitContentListener {
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // Reading the content needs the permission the keyboard grants with it.
        if (Build.VERSION.SDK_INT >= 25 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                info.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        handler(info)
        return true
    }
}
