package evtaria

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity

class PagesPagerAdapter(fragment: EvtaRiaActivity) : FragmentStateAdapter(fragment) {
    /**
     * One list per tab, in the order of the tab titles: all pages, the subscribed ones, the ones to
     * discover; the same instances are returned on every createFragment call.
     */
    val pages = listOf(
        PagesListFragment().apply { arguments = Bundle().apply { putString("pageLocalType", "ALL") } },
        PagesListFragment().apply { arguments = Bundle().apply { putString("pageLocalType", "SUBSCRIBED") } },
        PagesListFragment().apply { arguments = Bundle().apply { putString("pageLocalType", "DISCOVER") } }
    )
    override fun createFragment(position: Int): Fragment {
        return pages[position]
    }

    /**
     * The count follows the list, so there are three positions.
     */
    override fun getItemCount(): Int = pages.size
}
