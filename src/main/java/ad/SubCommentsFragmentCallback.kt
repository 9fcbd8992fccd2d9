package ad

import android.widget.Toast
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment

/**
 * Results of a reply thread's actions; kind 7 tells the user why the reply could not be sent.
 */
class SubCommentsFragmentCallback(val fragment: SubCommentsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            7 -> (value as String?)?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        return Unit
    }
}
