package we

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Shows or hides a screen's status text; a text resource of 0 keeps the current text.
 */
class ErrorMessageRunnable(
    val statusTextView: TextView,
    val isVisible: Boolean,
    val textRes: Int,
    val fragment: Fragment,
) : Runnable {
    override fun run() {
        statusTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (textRes != 0) statusTextView.setText(textRes)
    }
}
