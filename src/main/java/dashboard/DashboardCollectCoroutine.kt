package dashboard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.JoDi.engage.android.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs while the dashboard's view lives: loads the section order when none is loaded yet, ends
 * the pull-to-refresh spinner when a refresh is done, and loads the sections of each new order.
 */
class DashboardCollectCoroutine(private val fragment: DashboardFragment, private val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.dashboardViewModel
        val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        model.isRefreshing.observe(fragment.viewLifecycleOwner) { swipeRefresh.isRefreshing = it == true }
        if (model.uiState.value.data == null) model.loadDashboardLabels()
        model.uiState.collect { state ->
            @Suppress("UNCHECKED_CAST")
            (state.data as? List<String>)?.let { model.loadData(it) }
        }
    }
}
