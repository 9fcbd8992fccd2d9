package callback

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.home.news.NewsViewModel
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches more of a paged feed when its stored rows run out; kind names the feed's owner
 * (2: NewsViewModel, 3: NotificationsViewModel).
 */
class FeedBoundaryCallback<T : Any>(private val owner: Any, private val kind: Int) : PagedList.BoundaryCallback<T>() {

    override fun onItemAtEndLoaded(itemAtEnd: T) = fetchMore()

    /** The next server page of the news list (kind 2); page 0 is loaded when nothing is stored. */
    private var nextPage = 0

    override fun onZeroItemsLoaded() {
        if (kind == 2) nextPage = 0
        fetchMore()
    }

    private fun fetchMore() {
        when (kind) {
            2 -> {
                val viewModel = owner as NewsViewModel
                val page = nextPage++
                viewModel.launch { viewModel.fetchPage(page) }
            }
            3 -> {
                val viewModel = owner as NotificationsViewModel
                viewModel.launch(Dispatchers.IO) {
                    viewModel.isRefreshing.postValue(true)
                    viewModel.notificationRepository.fetchNextPage()
                    viewModel.isRefreshing.postValue(false)
                }
            }
        }
    }
}
