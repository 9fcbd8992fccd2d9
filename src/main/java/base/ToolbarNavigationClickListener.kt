package base

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar

/**
 * The toolbar's navigation (up) button; kind names the screen.
 */
class ToolbarNavigationClickListener(val kind: Int, private val activity: ComponentActivity, val toolbar: Toolbar) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Up leaves the screen the same way as the back button.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
