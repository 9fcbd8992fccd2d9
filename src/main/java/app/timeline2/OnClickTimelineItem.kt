package app.timeline2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quaranix.JoDi.engage.android.R

/**
 * Shows each title it observes in the toolbar of the screen that holds view.
 */
class OnClickTimelineItem(val view: View) : Observer<String> {
    override fun onChanged(value: String) {
        (view.context as? Activity)?.findViewById<TextView>(R.id.title)?.text = value
    }
}
