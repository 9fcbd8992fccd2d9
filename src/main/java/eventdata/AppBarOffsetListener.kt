package eventdata

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shows the toolbar title once the app bar is collapsed (kind 0).
 */
class AppBarOffsetListener(private val activity: AppCompatActivity, val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        activity.supportActionBar?.setDisplayShowTitleEnabled(abs(verticalOffset) >= appBarLayout.totalScrollRange)
    }
}
