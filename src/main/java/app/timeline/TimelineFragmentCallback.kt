package app.timeline

import android.view.View
import android.widget.Toast
import androidx.paging.PagedList
import app.storage.TimelineUiListItem
import com.quaranix.JoDi.engage.android.R

/**
 * Reacts to the timeline view model's events on the timeline screen, chosen by kind:
 * 0 an event was loaded (opens it), 1 the screen started or its tab was shown for a user who may
 * post (the create button opens the composer while the timeline's tab is the one shown), 2 a page
 * of the timeline was loaded (shows it), 3 a refresh ended, 4 items changed (redraws the list), 5
 * the timeline was invalidated (loads it again), 6 the loading state changed, 7 the user's own
 * profile was asked for (opens it), 8 loading failed, 9 an item's options were asked for (shows
 * the options sheet), 10 the count of new items changed.
 */
class TimelineFragmentCallback(private val fragment: TimelineFragment, private val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val viewModel = fragment.timelineViewModel
        when (kind) {
            0 -> (value as? String)?.let { fragment.navigator.openEvent(it) }
            1 -> if (fragment.isMenuVisible) (fragment.activity as? com.quaranix.messenger.android.feature.home.HomeActivity)
                ?.binding?.floatActionButton?.setOnClickListener { fragment.onClick() }
            2 -> {
                val page = value as PagedList<TimelineUiListItem>?
                fragment.invalidationTracker.markUpdated()
                fragment.timelineAdapterForList().setItems(page)
                fragment.binding.emptyState.visibility = if (page.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            3 -> fragment.binding.swipeRefresh.isRefreshing = false
            4 -> fragment.timelineAdapterForList().notifyDataSetChanged()
            5 -> viewModel.loadTimeline(true)
            6 -> fragment.binding.swipeRefresh.isRefreshing = value == true
            7 -> viewModel.ownerId?.let { fragment.navigator.openProfile(it, false) }
            9 -> (value as? TimelineUiListItem)?.let {
                viewModel.menuEvent.value = null
                TimelineBottomSheet.newInstance(it.timelineItem.id).show(fragment.childFragmentManager, "options")
            }
            10 -> {
                // The "new posts" button and the tab badge show while others posted since the last load.
                val newPosts = (value as Int? ?: 0) > 0
                (fragment.activity as? com.quaranix.messenger.android.feature.home.HomeActivity)
                    ?.setTabBadgeVisible(com.quaranix.messenger.android.feature.home.HomeTabs.TIMELINE, newPosts)
                val button = fragment.binding.newPostsButton
                button.visibility = if (newPosts) View.VISIBLE else View.GONE
                button.setOnClickListener(app.click.DispatchClickListener(9, fragment, button))
            }
            else -> Toast.makeText(fragment.requireContext(), R.string.timeline_load_error, Toast.LENGTH_SHORT).show()
        }
    }
}
