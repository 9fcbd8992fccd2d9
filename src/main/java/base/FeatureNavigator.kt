package base

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a link of the signed-in domain inside the app: the app's own activity that handles the
 * link's view intent opens it. Nothing happens when no screen of the app takes the link.
 */
class FeatureNavigator(private val activity: Activity) {

    fun navigate(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
