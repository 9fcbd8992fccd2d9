/*
 * The tab count equals the number of CommunityLocalType constants. Position n gets the fragment
 * for values()[n], so adding or reordering constants changes the tabs.
 */
package community

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * The communities screen's tabs, one per list in CommunityLocalType order.
 */
class CommunitiesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = CommunityLocalType.values().size

    override fun createFragment(position: Int): Fragment =
        CommunitiesListFragment.newInstance(CommunityLocalType.values()[position])
}
