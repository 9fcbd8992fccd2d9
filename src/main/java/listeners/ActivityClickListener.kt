package listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Click listener of an activity's button; kind 11 is the update button of the forced-update
 * screen, which opens the app's store page.
 */
class ActivityClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        )
    }
}
