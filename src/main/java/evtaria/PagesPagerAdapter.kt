package evtaria

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity

class PagesPagerAdapter(fragment: EvtaRiaActivity) : FragmentStateAdapter(fragment) {
    /**
     * Position 0 is the subscribed pages, position 1 all pages; the same instances are returned on
     * every createFragment call.
     */
    val pages = listOf(
        PagesListFragment().apply { arguments = Bundle().apply { putString("pageLocalType", "SUBSCRIBED") } },
        PagesListFragment().apply { arguments = Bundle().apply { putString("pageLocalType", "ALL") } }
    )
    override fun createFragment(position: Int): Fragment {
        return pages[position]
    }

    /**
     * The count follows the list, so there are two positions.
     */
    override fun getItemCount(): Int = pages.size
}
