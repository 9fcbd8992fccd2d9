package tabs

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quaranix.JoDi.engage.android.R

/**
 * Names the tabs of a screen's pager; kind 16 is the communities screen (all, invitations,
 * joined).
 */
class ActivityTabStrategy(private val activity: Activity, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.communities_tab_all
                1 -> R.string.communities_tab_invitations
                else -> R.string.communities_tab_joined
            }
        )
    }
}
