package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dashboard.DashboardFragment
import dashboard.loadDashboardLabels
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Pull to refresh on the dashboard (kind 21): loads the section order and the sections again. */
class RefreshListener(private val fragment: DashboardFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val model = fragment.dashboardViewModel
        model.isRefreshing.value = true
        model.viewModelScope.launch {
            val before = model.uiState.value
            model.loadDashboardLabels()
            // An unchanged order is not emitted again, so its sections are loaded again here.
            @Suppress("UNCHECKED_CAST")
            if (model.uiState.value == before) (before.data as? List<String>)?.let { model.loadData(it) }
        }
    }
}
