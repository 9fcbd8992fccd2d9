package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import java.lang.ref.WeakReference

/**
 * While enabled, back does not leave a screen that must be answered: the app goes to the
 * background instead, and the screen stays for the next start.
 */
class BackPressedCallback(
    isEnabled: Boolean,
    weakActivity: Activity,
) : OnBackPressedCallback(isEnabled) {

    private val activity = WeakReference(weakActivity)

    override fun handleOnBackPressed() {
        activity.get()?.moveTaskToBack(true)
    }
}
