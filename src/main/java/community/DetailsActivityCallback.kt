package community

import android.widget.Toast
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Community

/**
 * The community details screen's observers: 0 a navigation event closes the screen, 1 shows the
 * loaded community, 2 shows the title, 3 shows a message.
 */
class DetailsActivityCallback(private val activity: CommunityDetailsActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.finish()
            1 -> (value as Community?)?.let { community ->
                activity.binding.communityName.text = community.name
                activity.binding.toolbar.title = community.name
            }
            2 -> if (activity.binding.communityName.text.isNullOrEmpty()) activity.binding.toolbar.title = value as String?
            else -> (value as String?)?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
        }
        return Unit
    }
}
