package callback

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches more of a paged feed when its stored rows run out; kind names the feed's owner
 * (3: NotificationsViewModel).
 */
class FeedBoundaryCallback<T : Any>(private val owner: Any, private val kind: Int) : PagedList.BoundaryCallback<T>() {

    override fun onZeroItemsLoaded() = fetchMore()

    override fun onItemAtEndLoaded(itemAtEnd: T) = fetchMore()

    private fun fetchMore() {
        when (kind) {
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
