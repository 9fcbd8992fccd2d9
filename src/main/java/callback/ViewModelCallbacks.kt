package callback

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.likes.ReactionsViewModel
import kotlinx.coroutines.launch

/**
 * Fetches more of a view model's paged list when its stored rows run out; kind names the owner
 * (5: ReactionsViewModel, whose likes come page after page from the server).
 */
class ViewModelCallbacks<T : Any>(private val owner: Any, private val kind: Int) : PagedList.BoundaryCallback<T>() {

    override fun onItemAtEndLoaded(itemAtEnd: T) {
        when (kind) {
            5 -> {
                val viewModel = owner as ReactionsViewModel
                viewModel.launch { viewModel.repository.fetchLikes(viewModel.target.targetId, viewModel.target.targetType) }
            }
        }
    }
}
