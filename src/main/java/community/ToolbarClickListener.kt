package community

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quaranix.messenger.android.feature.search.SearchActivity
import com.quaranix.messenger.android.feature.search.SearchDomain

/**
 * The communities screen's toolbar buttons: kind 0 closes the screen, kind 1 opens the community search.
 */
class ToolbarClickListener(private val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.startActivity(Intent(activity, SearchActivity::class.java).putExtra("searchDomain", SearchDomain.COMMUNITY))
        }
    }
}
