package eventdata

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.quaranix.JoDi.engage.android.R

/**
 * The event screen's state: kind 0 shows the progress while busy, kind 1 shows an error message.
 */
class ViewStateObserver(private val activity: Activity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.findViewById<View>(R.id.event_progress)?.visibility =
                if (value == true) View.VISIBLE else View.GONE
            else -> (value as String?)?.takeIf { it.isNotEmpty() }?.let {
                Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
            }
        }
        return Unit
    }
}
