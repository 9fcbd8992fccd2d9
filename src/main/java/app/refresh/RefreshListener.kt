package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.timeline.TimelineFragment

/**
 * Pull to refresh on the timeline: loads the timeline again. kind tells the caller apart.
 */
class RefreshListener(private val fragment: TimelineFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.timelineViewModel.refreshTimeline()
    }
}
