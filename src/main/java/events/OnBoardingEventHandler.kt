package events

import android.app.Activity
import android.widget.Toast

/**
 * Shows one of the sign-in screen's events (kind 0 API error, 1 login error, 2 validation,
 * 3 message) as a toast.
 */
class OnBoardingEventHandler(val kind: Int, val activity: Activity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != null) {
            // A number is a string resource, any other value is shown as it is.
            val text = if (value is Int) activity.getString(value) else value.toString()
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        }
    }
}
