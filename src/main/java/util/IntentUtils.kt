package util

import android.content.Context
import android.widget.Toast

object IntentUtils {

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
