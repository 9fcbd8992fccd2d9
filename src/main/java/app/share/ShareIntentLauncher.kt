package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands a mail address or phone number to the app the user picks from a chooser titled title.
 */
class ShareIntentLauncher(private val context: Context) {

    fun sendEmail(email: String, title: String) = start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")), title)

    fun dial(phone: String, title: String) = start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), title)

    private fun start(intent: Intent, title: String) = context.startActivity(Intent.createChooser(intent, title))
}
