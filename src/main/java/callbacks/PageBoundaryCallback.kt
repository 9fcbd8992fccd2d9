package callbacks

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaViewModel
import evtaria.PageItem
import evtaria.loadPages

/**
 * Fetches the pages when the stored list turns out empty.
 */
class PageBoundaryCallback(private val viewModel: EvtaRiaViewModel) : PagedList.BoundaryCallback<PageItem>() {

    override fun onZeroItemsLoaded() {
        viewModel.loadPages(viewModel)
    }
}
