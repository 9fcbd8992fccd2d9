package app.timeline2

import com.quaranix.JoDi.engage.android.R

/**
 * Details of a timeline item that shares a wiki article: the article's title and the post's text.
 */
class SharedWikiFragment : HiltFragmentBase(R.layout.fragment_timeline_details_shared, 4) {

    val workspaceNavigator: app.feed.WorkspaceNavigator get() = app.feed.WorkspaceNavigator(requireContext())

    val activityNavigator: app.feed.ActivityNavigator get() = navigator()

    override fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) {
        super.bindMarkAsRead(timelineItem)
        val item = timelineItem.timeline?.item ?: return
        bindSharedDetails(view, item.data?.article?.displayName, item.data?.text)
    }
}
