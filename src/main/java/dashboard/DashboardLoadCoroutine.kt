package dashboard

import com.quaranix.messenger.android.feature.home.dashboard.DashboardViewModel

// Loads the dashboard items, ends the refresh and publishes the items as the new state.
suspend fun DashboardViewModel.loadDashboardLabels() {
    val items = this.dashboardRepository.loadItems()
    // If loadItems throws, neither the refresh flag nor the state changes.
    this.isRefreshing.postValue(false)
    val flow = this.uiState
    // Retries until the swap succeeds; the previous state is replaced whatever it held.
    while (true) {
        val previous = flow.value
        if (flow.compareAndSet(previous, DashboardState(items, false))) {
            return
        }
    }
}
