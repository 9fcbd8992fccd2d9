/*
 * Routes a toolbar navigation tap through the activity's back dispatcher, so any enabled back
 * callback handles it first.
 */
package eventdata

import android.view.View
import androidx.activity.ComponentActivity

/**
 * The toolbar's navigation: kind 0 goes back.
 */
class NavigationClickListener(private val activity: ComponentActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
