package util

import android.content.Context
import android.widget.Toast

object IntentUtils {

    /**
     * Shows message to the user as a short toast.
     */
    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
