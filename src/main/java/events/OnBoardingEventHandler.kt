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
            Toast.makeText(activity, value.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
