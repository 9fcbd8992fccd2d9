package app.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.io.model.receive.FirebasePayload

/**
 * Opens the app's screens from activity.
 */
class ActivityNavigator(val activity: Activity) {

    val context: Context
        get() = activity

    fun startActivity(intent: Intent) = activity.startActivity(intent)

    fun openLogin(clearTask: Boolean) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun openHome(fromNotification: Boolean = false, itemId: String? = null) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("fromNotification", fromNotification)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    fun openLockScreen(clearTask: Boolean, payload: FirebasePayload?) {
        // The lock screen issue brings its activity; until then the lock branch opens sign-in.
        openLogin(clearTask)
    }
}
