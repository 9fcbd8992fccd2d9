package app.news

import android.widget.Toast
import com.quaranix.messenger.android.feature.home.news.CommentsFragment

/**
 * Results of the comment input: kind 5 (sent) empties the input, kind 6 tells the user why the
 * comment could not be sent.
 */
class CommentsFragmentCallback(val fragment: CommentsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            5 -> fragment.clearInput()
            6 -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        return Unit
    }
}
