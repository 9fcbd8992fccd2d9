package oe

import android.widget.Button
import android.widget.Toast
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity

/**
 * Observer of the report screen: kind 0 follows the sending state (submit is off while sending),
 * kind 1 the result (the screen closes on success, an error shows otherwise).
 */
class ReportItemCallback(val activity: ReportItemActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val submit = activity.findViewById<Button>(R.id.submit)
        when (kind) {
            0 -> submit.isEnabled = value != true
            else -> if (value == true) {
                Toast.makeText(activity, R.string.report_sent, Toast.LENGTH_SHORT).show()
                activity.finish()
            } else {
                submit.isEnabled = true
                Toast.makeText(activity, R.string.report_failed, Toast.LENGTH_SHORT).show()
            }
        }
        return Unit
    }
}
