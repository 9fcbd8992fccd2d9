package evtaria

import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * Told when a community or page of a search result is clicked.
 */
interface SearchClickListener {
    fun onCommunityClicked(item: Community)
    fun onPageClicked(pageItem: Page)
}
