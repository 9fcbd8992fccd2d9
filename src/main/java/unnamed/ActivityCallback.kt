package unnamed

import android.app.Activity
import android.widget.TextView
import com.quaranix.JoDi.engage.android.R

/**
 * An activity's observer; kind 22 shows the text as the detail toolbar's title.
 */
class ActivityCallback(private val activity: Activity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        activity.findViewById<TextView>(R.id.title)?.text = value as CharSequence?
        return Unit
    }
}
