package callbacks

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.communities.CommunitiesListViewModel
import community.CommunityListItem

/**
 * Fetches the communities when a stored list turns out empty (kind 1).
 */
class ListBoundaryCallback(private val viewModel: CommunitiesListViewModel, val kind: Int) : PagedList.BoundaryCallback<CommunityListItem>() {
    override fun onZeroItemsLoaded() {
        viewModel.refresh()
    }
}
