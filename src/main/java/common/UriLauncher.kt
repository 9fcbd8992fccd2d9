package common

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Offers a phone number to the apps that can dial it, under the chooser title.
 */
class UriLauncher(private val activity: Activity) {
    fun launch(phone: String, chooserTitle: String) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), chooserTitle))
    }
}
