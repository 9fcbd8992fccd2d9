/*
 * Routes clicks on the timeline details screen by kind. Non-zero kinds read the current item from
 * the activity's timeline state and open it in a coroutine on the activity's view model.
 */
package app.timeline2

import android.view.View
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import kotlinx.coroutines.launch

class TimelineClickListener(private val activity: TimelineDetailsActivity, private val kind: Int) : View.OnClickListener {
    // kind == 0 -> back navigation, any other kind -> open item
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> {
                val item = activity.timelineState?.item
                // Clicks made before the activity has a timeline state or an item are ignored.
                if (item != null) {
                    val model = activity.viewModel
                    model.launch { OpenItemCoroutine(model, item) }
                }
            }
        }
    }
}
