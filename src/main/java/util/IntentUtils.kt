package util

import android.content.Context
import android.widget.Toast

object IntentUtils {

    /** Opens url in the app that handles it. */
    fun openUrl(context: Context, url: String) =
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))

    /**
     * Shows message to the user as a short toast.
     */
    @JvmStatic
    fun showMessage(fragment: androidx.fragment.app.Fragment, message: String) = showMessage(fragment.requireContext(), message)

    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
