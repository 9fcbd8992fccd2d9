package app.timeline2

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quaranix.JoDi.engage.android.R

/**
 * A function bound to a fragment's view; kind 1 shows the observed text as the screen's title.
 */
class ViewRef(val view: View, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> (view.context as? Activity)?.findViewById<TextView>(R.id.title)?.text = value as String?
        }
        return Unit
    }
}
