/*
 * Robolectric tests of the timeline tab. Each test signs in through the JUnit rule standIn, whose
 * server holds the seeded items and records reactions, subscriptions, bookmarks, read marks,
 * shares and calls. A test opens the tab with openTimeline and acts on rows found by the start of
 * their post text. It then waits for the model bound to the row to change and checks the server's
 * records. The private helpers build on each other: list finds the RecyclerView, texts lays it out
 * and reads each post's text, row waits for a matching row, and item reads the model bound to that
 * row.
 */
package com.quaranix.messenger.android.timeline

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.ActivityNavigator
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineFragment
import app.timeline.TimelineItemViewHolder
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity
import com.quaranix.messenger.android.feature.likes.ReactionsBottomSheet
import com.quaranix.messenger.android.people.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import model.ChannelSummary
import standin.TimelineStandIn

/** T1: the timeline tab lists the items of several colleagues from the server, pages on and refreshes. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {

    /**
     * A fresh rule for each test, so server data changed by one test does not carry into the next.
     */
    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        // Runs before each test, so every test below starts from a signed-in session.
        standIn.signIn()
    }

    private fun TimelineFragment.list() = requireView().findViewById<RecyclerView>(R.id.timelineList)

    private fun TimelineFragment.texts(): List<String> {
        // The view is looked up again on every call rather than kept, so a list rebuilt by the
        // fragment is still found.
        val list = list()
        // An explicit measure and layout, with an exact 1080 by 20000 size, makes the list attach
        // a child for each item that fits in that height. The texts read below then follow the
        // adapter's current contents.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Children without a postText view yield null and are dropped. The result therefore holds
        // only post rows, in the order they sit from top to bottom.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.postText)?.text?.toString() }
    }

    /** The row that shows the post starting with text, laid out. */
    private fun TimelineFragment.row(text: String): View {
        // Each check calls texts, which lays the list out again, so rows bound after a server
        // answer become visible to the search.
        standIn.waitFor("the row $text") { texts().any { it.startsWith(text) } }
        // The wait above ensures a match exists, so first finds a row unless the list changes
        // between the two steps.
        val list = list()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.postText)?.text?.startsWith(text) == true }
    }

    /**
     * The cast and the !! make the test fail outright if the matched row is not bound to a
     * timeline item holder, or if that holder has no item.
     */
    private fun TimelineFragment.item(text: String) =
        (list().getChildViewHolder(row(text)) as TimelineItemViewHolder).timelineItem!!.timelineItem

    @Test
    fun likeSubscribeAndBookmarkAnItem() {
        // Turns on the analytics license preference; the reaction-event counts below depend on it.
        standIn.storage.preferenceStore.getBoolean("coyo_analytics_license_available").set(true)
        val fragment = standIn.openTimeline()
        // T4: like, then the list of who reacted
        fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performClick()
        // The wait is on the row's bound model, which reflects the server's answer, before the
        // server's reaction map is checked.
        standIn.waitFor("the like") { fragment.item("Team lunch").likeCount?.likedBySender == true }
        // The server keeps reactions per item as a map from user id to reaction kind. One like
        // gives exactly one entry.
        assertEquals(mapOf("u-anna" to "LIKE"), standIn.server.timeline.reactions["t-lunch"])
        // T18: the like reaches the analytics tracker
        standIn.waitFor("the like event") { reactionEvents("t-lunch") == 1 }
        assertEquals("1", fragment.row("Team lunch").findViewById<TextView>(R.id.reactionCount).text.toString())
        // Tapping the count opens the reactions sheet, which likers reads through its paged
        // adapter.
        fragment.row("Team lunch").findViewById<View>(R.id.reactionCount).performClick()
        standIn.waitFor("who reacted") { likers(fragment) == listOf("Anna Berg") }
        // T5: the bell subscribes
        fragment.row("Team lunch").findViewById<View>(R.id.subscribeButton).performClick()
        standIn.waitFor("the subscription") { fragment.item("Team lunch").isSubscribed }
        // Subscriptions, bookmarks and read marks are kept on the server as strings of the user id
        // and the item id joined by a space.
        assertTrue("u-anna t-lunch" in standIn.server.timeline.subscriptions)
        // T6: bookmark, and take it back
        fragment.row("Team lunch").findViewById<View>(R.id.bookmarkButton).performClick()
        standIn.waitFor("the bookmark") { fragment.item("Team lunch").isBookmarked }
        assertTrue("u-anna t-lunch" in standIn.server.timeline.bookmarks)
        // A second tap on the same button takes the bookmark back.
        fragment.row("Team lunch").findViewById<View>(R.id.bookmarkButton).performClick()
        standIn.waitFor("the bookmark removed") { !fragment.item("Team lunch").isBookmarked }
        // Liking again takes the like back
        fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performClick()
        standIn.waitFor("the unlike") { fragment.item("Team lunch").likeCount?.likedBySender == false }
        // Accepts either no entry for the item or an empty map once the like is withdrawn.
        assertTrue(standIn.server.timeline.reactions["t-lunch"].isNullOrEmpty())
        // A like the server refuses (the item is gone meanwhile) leaves the row as it was
        standIn.server.timeline.items.removeIf { it.id == "t-lunch" }
        fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performClick()
        // Counts only write calls to the item's likes endpoint: the first like, the unlike and
        // this refused like make 3. Reaching 3 shows the refused request was sent before the row
        // is checked.
        standIn.waitFor("the refused like") { standIn.server.calls.count { it.method != "GET" && it.path.endsWith("t-lunch/likes") } == 3 }
        // The row still shows no like from the sender after the refusal. The refused like is still
        // tracked, which brings the event count for this item to 2.
        assertEquals(false, fragment.item("Team lunch").likeCount?.likedBySender)
        // Likes are tracked before they are sent, unlikes not at all
        standIn.waitFor("the second like event") { reactionEvents("t-lunch") == 2 }
    }

    @Test
    fun withReactionsOnALikeTogglesAndAPickedKindIsSentUntracked() {
        // The analytics license is on here as well, so the zero count at the end shows these
        // reactions are not tracked, rather than tracking being off.
        standIn.storage.preferenceStore.getBoolean("coyo_analytics_license_available").set(true)
        // With reactions enabled the like control also offers a long-press menu of reaction kinds.
        standIn.setting("reactionsEnabled" to true)
        val fragment = standIn.openTimeline()
        // Even with reactions enabled, a plain click still toggles the sender's reaction on and
        // then off.
        fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performClick()
        standIn.waitFor("the reaction") { fragment.item("Team lunch").likeCount?.likedBySender == true }
        fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performClick()
        standIn.waitFor("the reaction taken back") { fragment.item("Team lunch").likeCount?.likedBySender == false }
        // A kind picked from the long-press menu reaches the server and shows on the row as it answers; another replaces it
        for ((kind, emoji) in listOf("APPLAUSE" to "\uD83D\uDC4F", "INSIGHTFUL" to "\uD83D\uDCA1")) {
            // The long press opens a popup window. Robolectric's shadow of the application hands
            // back the most recent one.
            fragment.row("Team lunch").findViewById<View>(R.id.likeCount).performLongClick()
            // The menu's children are matched by content description against the reaction kind.
            val menu = shadowOf(standIn.app).latestPopupWindow.contentView as ViewGroup
            (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.contentDescription == kind }.performClick()
            // The senderReaction field of the row's model follows the server's answer.
            standIn.waitFor("the $kind reaction") { fragment.item("Team lunch").likeCount?.senderReaction == kind }
            // The map still holds a single entry for the user, so the second kind replaces the
            // first instead of adding to it.
            assertEquals(mapOf("u-anna" to kind), standIn.server.timeline.reactions["t-lunch"])
            // The chosen kind is shown through the hint of the like control, not its text.
            assertEquals(emoji, fragment.row("Team lunch").findViewById<TextView>(R.id.likeCount).hint.toString())
        }
        // No reaction event was recorded for the item in this test: not for the toggle clicks and
        // not for the picked kinds.
        assertEquals(0, reactionEvents("t-lunch"))
    }

    /**
     * Counts recorded events named reaction whose properties carry this targetId. optString gives
     * an empty string when the key is absent, so such events are not counted.
     */
    private fun reactionEvents(targetId: String): Int {
        // The provider's tracker is cast to the tracker class to reach its recorded events list.
        val mixpanel = standIn.component.mixpanelProvider.get() as MixpanelAPI
        // The count runs while holding the events list's lock, the same lock the screen-event
        // check takes.
        return synchronized(mixpanel.events) { mixpanel.events.count { it.first == "reaction" && it.second?.optString("targetId") == targetId } }
    }

    @Test
    fun pinnedItemIsMarkedReadAndItemsOpenAndShare() {
        // Every step of this test runs on the same open fragment and its activity.
        val fragment = standIn.openTimeline()
        // T9: the pinned post shows the mark-as-read header until it is read
        val pinned = fragment.row("Welcome")
        // Before it is read, the pinned post's row shows its header.
        assertEquals(View.VISIBLE, pinned.findViewById<View>(R.id.header).visibility)
        pinned.findViewById<View>(R.id.markAsRead).performClick()
        // Once read, the post no longer heads the list and shows up as the last laid-out post.
        standIn.waitFor("the read mark") { fragment.texts().lastOrNull()?.startsWith("Welcome") == true }
        assertTrue("u-anna t-welcome" in standIn.server.timeline.readMarks)
        assertEquals(View.GONE, fragment.row("Welcome").findViewById<View>(R.id.header).visibility)
        // T3: a tap on a post opens its details
        fragment.row("Team lunch").performClick()
        // nextStartedActivity pops the intent, so later checks on this activity only see intents
        // started after this one.
        val details = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ActivityNavigator.TIMELINE_DETAILS_ACTIVITY, details.component!!.className)
        assertEquals("t-lunch", details.getStringExtra(ActivityNavigator.EXTRA_TIMELINE_ITEM_ID))
        // T7: the options sheet; its first entry hands the item's link to the share sheet, its last hides the item from this timeline
        fun options(): View {
            fragment.row("Team lunch").findViewById<View>(R.id.moreOptions).performClick()
            var sheet: View? = null
            // The sheet is a child fragment of the timeline fragment. Its view is kept once it
            // exists.
            standIn.waitFor("the options sheet") { fragment.childFragmentManager.fragments.filterIsInstance<TimelineBottomSheet>().firstOrNull()?.view?.also { sheet = it } != null }
            return sheet!!
        }
        options().findViewById<View>(R.id.itemOne).performClick()
        // The share entry starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the
        // item's link as text.
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://localhost/timeline/item/t-lunch", send.getStringExtra(Intent.EXTRA_TEXT))
        // T7: the share button shares the item to colleagues, a tick kept across searches
        fragment.row("Team lunch").findViewById<View>(R.id.shareItem).performClick()
        // The share button starts ShareItemActivity, which the rule picks up as the next started
        // activity.
        val share = standIn.next<ShareItemActivity>(fragment.requireActivity())
        val screen = ComposeScreen(share)
        standIn.waitFor("the shared item") { screen.has("Team lunch on Friday at noon, who is in?") }
        screen.type("Search pages, communities and colleagues", "Cleo")
        standIn.waitFor("the colleague") { screen.has("Cleo Hart") }
        screen.click("Cleo Hart")
        // A new search replaces the results; the wait below checks that the first ticked colleague
        // has gone from the list.
        screen.type("Cleo", "Ort")
        standIn.waitFor("the other search") { !screen.has("Cleo Hart") }
        screen.click("Ben Ortiz")
        screen.click("Share")
        standIn.waitFor("the share") { share.isFinishing }
        // One shared item is made per recipient, so 2 shows that the tick given before the second
        // search was kept.
        standIn.waitFor("both shares") { standIn.server.timeline.items.count { it.sharedId == "t-lunch" } == 2 }
        assertEquals(setOf("Ben Ortiz", "Cleo Hart"), standIn.server.timeline.items.filter { it.sharedId == "t-lunch" }.map { (it.data["recipient"] as Map<*, *>)["displayName"] }.toSet())
        // The last entry of a freshly opened sheet hides the item, and the wait checks that it
        // leaves the list.
        options().findViewById<View>(R.id.itemFour).performClick()
        standIn.waitFor("the hidden item gone") { fragment.texts().none { it.startsWith("Team lunch") } }
    }

    @Test
    fun othersPostsLikesEditsAndDeletesShowLive() {
        // Binds the web socket before the tab opens, so the live updates below can reach the app.
        standIn.bindWebSocket()
        val fragment = standIn.openTimeline()
        // The server only starts changing items once the client is subscribed to the timeline
        // destination.
        standIn.waitFor("the timeline subscription") { standIn.server.stomp.isSubscribed("u-anna", TimelineStandIn.DESTINATION) }
        // T2: Ben likes, Cleo edits, Ben deletes: the open list follows
        standIn.server.timeline.like("u-ben", "t-plan")
        // The like count on the row comes from the pushed update alone; nothing on screen was
        // tapped.
        standIn.waitFor("the live like") { fragment.item("The project plan").likeCount?.count == 1 }
        standIn.server.timeline.edit("t-lunch", "Team lunch moved to Thursday")
        // The edited text must match a row's text exactly, not only its start.
        standIn.waitFor("the edit") { "Team lunch moved to Thursday" in fragment.texts() }
        standIn.server.timeline.delete("t-photos")
        standIn.waitFor("the removal") { fragment.texts().none { it.startsWith("Photos") } }
        // Cleo posts: the new posts button and the tab badge show; a tap loads the post
        standIn.server.timeline.post("u-cleo", "Coffee machine fixed")
        // The new post is not inserted on its own; it is announced through this button.
        val button = fragment.requireView().findViewById<View>(R.id.newPostsButton)
        standIn.waitFor("the new posts button") { button.visibility == View.VISIBLE }
        val tabs = fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // While the button shows, the timeline tab also carries a badge.
        assertTrue(tabs.getBadge(HomeTabs.TIMELINE.id) != null)
        button.performClick()
        // Index 1, because the pinned post keeps index 0 above the newly loaded post.
        standIn.waitFor("the new post") { fragment.texts().getOrNull(1) == "Coffee machine fixed" }
        // The badge is cleared after the tap loads the post.
        standIn.waitFor("the badge gone") { tabs.getBadge(HomeTabs.TIMELINE.id) == null }
    }

    @Test
    fun timelineTabListsPagesAndRefreshes() {
        // The analytics license must be on for the screen event below to be checked.
        standIn.storage.preferenceStore.getBoolean("coyo_analytics_license_available").set(true)
        val fragment = standIn.openTimeline()
        // T18: the screen reaches the analytics tracker
        val mixpanel = standIn.component.mixpanelProvider.get() as MixpanelAPI
        // Waits for a view_screen event whose screenName property is Timeline.
        standIn.waitFor("the screen event") {
            synchronized(mixpanel.events) { mixpanel.events.any { it.first == "view_screen" && it.second?.optString("screenName") == "Timeline" } }
        }
        // Six seeded items in the adapter.
        standIn.waitFor("the seeded items") { fragment.list().adapter!!.itemCount == 6 }
        val texts = fragment.texts()
        // The pinned post comes first, then the newest (after the share, which shows the shared post)
        assertTrue(texts[0], texts[0].startsWith("Welcome to the new intranet"))
        // Each assertion uses the row's own text as its message, so a failure shows what was there
        // instead.
        assertTrue(texts[1], texts[1].startsWith("The project plan"))
        // T17: the plan's link and file previews
        val previews = fragment.row("The project plan").findViewById<RecyclerView>(R.id.attachments)
        // The attachment previews appear in order: the link's title first, then the file name.
        assertEquals(listOf("Project plan", "plan.pdf"), (0 until previews.childCount).map { (previews.getChildAt(it) as TextView).text.toString() })
        // a tap on the link opens it, one on the file downloads it
        previews.getChildAt(0).performClick()
        // Tapping the link starts an activity whose data is the link's address.
        assertEquals("https://example.org/plan", shadowOf(fragment.requireActivity()).nextStartedActivity.dataString)
        previews.getChildAt(1).performClick()
        // Tapping the file hands the request to the download manager, which Robolectric records.
        val download = shadowOf(fragment.requireContext().getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals("https://example.org/plan.pdf", shadowOf(download).uri.toString())

        // A colleague posts 25 more; pulling to refresh shows the first page, scrolling on loads the next
        repeat(25) { standIn.server.timeline.items += TimelineStandIn.Item("t-more$it", "POST", "u-ben", "More news $it", System.currentTimeMillis() + it) }
        // Refreshing also exercises the refresh indicator, which must be stopped at the end.
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The listener is private to SwipeRefreshLayout, so it is read by reflection and called
        // directly, as a pull-down gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // The added items carry times of now plus 0 to 24, which makes More news 24 the newest
        // one, right after the pinned post.
        standIn.waitFor("the refreshed first page") { fragment.texts().getOrNull(1) == "More news 24" }
        // Scrolling near the end of the first page makes the list load the next one.
        fragment.list().scrollToPosition(19)
        // 31 is the 6 seeded items plus the 25 added, so the whole list is in the adapter once the
        // next page arrives.
        standIn.waitFor("the second page") { fragment.list().adapter!!.itemCount == 31 }
        // The refresh indicator must be off once loading has finished.
        assertEquals(false, swipe.isRefreshing)
    }

    @Test
    fun emptyTimelineShowsTheEmptyState() {
        // The server's items are cleared before the tab opens, so the very first load comes back
        // empty.
        standIn.server.timeline.items.clear()
        val fragment = standIn.openTimeline()
        standIn.waitFor("the empty state") { fragment.requireView().findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        // The adapter holds no item at all while the empty state shows.
        assertEquals(0, fragment.list().adapter!!.itemCount)
    }
}

/** The names the reactions sheet shown on fragment lists. */
fun likers(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<ReactionsBottomSheet>().singleOrNull()?.view
    ?.findViewById<RecyclerView>(R.id.reactionsList)?.let { (it.adapter as PagedListAdapter<*, *>).currentList?.map { (it as ChannelSummary).name } }
