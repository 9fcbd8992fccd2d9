package app.timeline

/**
 * Deferred work of the timeline screen, chosen by kind: 0 refreshes the timeline (the
 * auto-refresh), while the screen is still shown.
 */
class TimelineFragmentTask(private val fragment: TimelineFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isResumed) {
            fragment.timelineViewModel.refreshTimeline()
        }
    }
}
