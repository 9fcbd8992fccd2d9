/*
 * Drives the timeline's item actions through real views, with the server that the StandInRule
 * holds behind them: reporting and blocking an item from its options sheet, deleting an own item
 * and unflagging its share from the details screen, voting in a poll, and listing saved bookmarks.
 * Each test signs in through setUp and then opens the timeline fragment. The row helper finds an
 * item's view, option opens that row's sheet and clicks an entry, and send fills and submits the
 * report form. Results are checked on screen and in the server's recorded reports, shares, votes,
 * bookmarks and calls, so every step waits with standIn.waitFor until the expected change shows.
 */
package com.quaranix.messenger.android.timeline

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import java.util.concurrent.ConcurrentHashMap
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import app.timeline.TimelineBottomSheet
import app.timeline.TimelineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.bookmark.SavedBookmarkActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.TimelineStandIn

/** T8 report or block an item, T12 delete an own item and unflag a share, T13 vote in a poll, T6 the saved bookmarks. */
@RunWith(RobolectricTestRunner::class)
class TimelineActionsTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        // The server-side checks below all use the user id u-anna, the user this sign-in acts as.
        standIn.signIn()
    }

    private fun TimelineFragment.list() = requireView().findViewById<RecyclerView>(R.id.timelineList)

    /** The laid-out row whose post text starts with text. */
    private fun TimelineFragment.row(text: String): View {
        // Only read after waitFor returns, and the wait only ends once the condition has assigned
        // it.
        lateinit var found: View
        standIn.waitFor("the row $text") {
            val list = list()
            // Measuring at an exact 1080 by 20000 lets rows far below the first screen be bound as
            // children so they can be searched; the pass is repeated on every poll because data
            // can arrive between checks.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.postText)?.text?.startsWith(text) == true }?.also { found = it } != null
        }
        return found
    }

    private fun TimelineFragment.option(text: String, option: Int) {
        // Opens the sheet from the found row's more-options button; the click leads to the
        // TimelineBottomSheet that is searched for below.
        row(text).findViewById<View>(R.id.moreOptions).performClick()
        lateinit var sheet: TimelineBottomSheet
        standIn.waitFor("the options sheet") {
            // lastOrNull takes the newest sheet when an earlier one is still attached; the wait
            // fails while no sheet exists or its view is not created yet.
            childFragmentManager.fragments.filterIsInstance<TimelineBottomSheet>().lastOrNull()?.also { sheet = it }?.view != null
        }
        sheet.requireView().findViewById<View>(option).performClick()
    }

    private fun ReportItemActivity.send(reason: String, hide: Boolean) {
        val submit = findViewById<Button>(R.id.submit)
        // The form must start with submit disabled before any reason is typed; the reason and the
        // hide flag are then set and the form is sent.
        assertFalse(submit.isEnabled)
        findViewById<EditText>(R.id.description).setText(reason)
        findViewById<CheckBox>(R.id.checkBox).isChecked = hide
        submit.performClick()
    }

    @Test
    fun reportAndBlockItemsFromTheOptionsSheet() {
        standIn.bindWebSocket()
        val fragment = standIn.openTimeline()
        // The actions only start once u-anna is subscribed to TimelineStandIn.DESTINATION, so
        // nothing the server pushes during the test arrives before the subscription.
        standIn.waitFor("the timeline subscription") { standIn.server.stomp.isSubscribed("u-anna", TimelineStandIn.DESTINATION) }
        // T8: report a colleague's post; it stays on the timeline
        fragment.option("Team lunch", R.id.itemReport)
        val report = standIn.next<ReportItemActivity>(fragment.requireActivity())
        assertEquals("Report", report.supportActionBar!!.title)
        report.send("Off topic", hide = false)
        standIn.waitFor("the report") { report.isFinishing }
        // Each report is flattened to "user target message hide", so one compare checks all four
        // fields; t-lunch is the item whose text starts with Team lunch.
        assertEquals(listOf("u-anna t-lunch Off topic false"), standIn.server.timeline.reports.map { "${it.userId} ${it.targetId} ${it.message} ${it.hide}" })
        // Block another one: reported and hidden, it leaves the reporter's timeline
        fragment.option("Photos", R.id.itemBlock)
        val block = standIn.next<ReportItemActivity>(fragment.requireActivity())
        assertEquals("Block Post", block.supportActionBar!!.title)
        block.send("Not for me", hide = true)
        standIn.waitFor("the block") { block.isFinishing }
        // Five is the item count the adapter must reach once the blocked Photos item leaves the
        // list.
        standIn.waitFor("the blocked item gone") { fragment.list().adapter!!.itemCount == 5 }
        assertTrue(standIn.server.timeline.reports.last().hide)
        // A report the server refuses (the item is gone meanwhile) keeps the screen open to try again
        fragment.option("Team lunch", R.id.itemReport)
        val refused = standIn.next<ReportItemActivity>(fragment.requireActivity())
        // Removing the item on the server before sending is what makes the server refuse this
        // report.
        standIn.server.timeline.items.removeIf { it.id == "t-lunch" }
        refused.send("Again", hide = false)
        // Submit becoming enabled again is the sign that the refusal was handled and the form can
        // be retried.
        standIn.waitFor("the refused report") { refused.findViewById<Button>(R.id.submit).isEnabled }
        assertFalse(refused.isFinishing)
        // The refused report is not stored, so the count stays at the two made before.
        assertEquals(2, standIn.server.timeline.reports.size)
    }

    @Test
    fun deleteOwnItemAndUnflagItsShare() {
        val fragment = standIn.openTimeline()
        // T12: the own plan, shared to anna by a flagged share, opens its details
        ActivityNavigator(fragment.requireActivity()).openPostDetail("t-plan")
        val details = standIn.next<TimelineDetailsActivity>(fragment.requireActivity())
        val unflag = details.findViewById<View>(R.id.unflag)
        val delete = details.findViewById<View>(R.id.delete)
        // Both actions only show for an own item, and only after it has loaded, so the check waits
        // instead of reading the visibility once.
        standIn.waitFor("the own item's actions") { unflag.visibility == View.VISIBLE && delete.visibility == View.VISIBLE }
        unflag.performClick()
        standIn.waitFor("the share unflagged") { unflag.visibility == View.GONE }
        // Flagged shares are kept as "user share" strings, so this checks that anna's flag on
        // t-share is gone.
        assertFalse("u-anna t-share" in standIn.server.timeline.flaggedShares)
        delete.performClick()
        standIn.waitFor("the details closed") { details.isFinishing }
        assertTrue(standIn.server.timeline.items.none { it.id == "t-plan" })

        // A colleague's item offers neither
        ActivityNavigator(fragment.requireActivity()).openPostDetail("t-lunch")
        val other = standIn.next<TimelineDetailsActivity>(fragment.requireActivity())
        // Waits for the loaded item before checking, because GONE alone could also be the state
        // before loading.
        standIn.waitFor("the colleague's item") { other.timelineState?.timelineItem?.id == "t-lunch" }
        assertEquals(View.GONE, other.findViewById<View>(R.id.delete).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.unflag).visibility)

        // A delete the server refuses (gone meanwhile) keeps the screen open
        val draft = standIn.server.timeline.post("u-anna", "Draft")
        ActivityNavigator(fragment.requireActivity()).openPostDetail(draft.id)
        val own = standIn.next<TimelineDetailsActivity>(fragment.requireActivity())
        val ownDelete = own.findViewById<View>(R.id.delete)
        standIn.waitFor("the own draft") { ownDelete.visibility == View.VISIBLE }
        // The draft is removed on the server after the details have loaded it, so the DELETE that
        // follows is refused.
        standIn.server.timeline.items.removeIf { it.id == draft.id }
        ownDelete.performClick()
        // Waits until the DELETE call is recorded, so the not-finishing check runs after the
        // refusal and not before the request.
        standIn.waitFor("the refused delete") { standIn.server.calls.any { it.method == "DELETE" && it.path.endsWith(draft.id) } }
        assertFalse(own.isFinishing)
    }

    @Test
    fun voteInAPollOnTheTimeline() {
        // A single-choice poll by ben; its answers are matched by index as a0 and a1 in the vote
        // sets below.
        standIn.server.timeline.items += TimelineStandIn.Item("t-poll", "POST", "u-ben", "Where should the summer party be?",
            System.currentTimeMillis(), pollOptions = listOf("Beach", "Park"))
        // Cleo's existing vote for a1 gives starting counts of 0 and 1.
        standIn.server.timeline.pollVotes["t-poll"] = ConcurrentHashMap(mapOf("u-cleo" to mutableSetOf("a1")))
        val fragment = standIn.openTimeline()
        // These helpers look the row up again on every call, because the row can be rebound after
        // each vote.
        fun answer(index: Int) = fragment.row("Where should").findViewById<RecyclerView>(R.id.pollAnswers).getChildAt(index)
        fun votes(index: Int) = answer(index).findViewById<TextView>(R.id.votesSummary).text.toString()
        fun box(index: Int) = answer(index).findViewById<CheckBox>(R.id.checkbox)
        fun anna() = standIn.server.timeline.pollVotes["t-poll"]?.get("u-anna").orEmpty()
        assertEquals(listOf("0", "1"), listOf(votes(0), votes(1)))
        // T13: a vote counts on the server and on screen
        box(0).performClick()
        standIn.waitFor("the vote") { anna() == setOf("a0") && votes(0) == "1" }
        assertTrue(box(0).isChecked)
        // A single-choice poll moves the vote to the other answer
        box(1).performClick()
        // Moving the vote leaves a1 with cleo's vote plus anna's, 2, and a0 back at 0.
        standIn.waitFor("the moved vote") { anna() == setOf("a1") && votes(1) == "2" && votes(0) == "0" }
        assertFalse(box(0).isChecked)
        // Unchecking takes the vote back
        box(1).performClick()
        // Taking the vote back leaves a1 with cleo's vote only, 1.
        standIn.waitFor("the vote taken back") { anna().isEmpty() && votes(1) == "1" }
        // A vote on a poll closed meanwhile is refused and the answer is unchecked again
        standIn.server.timeline.items.first { it.id == "t-poll" }.pollClosed = true
        box(0).performClick()
        // The box unchecks itself again after the closed poll refuses the vote.
        standIn.waitFor("the refused vote") { !box(0).isChecked }
        assertTrue(anna().isEmpty())
        // Of the four clicks, three show up as POSTs under /polls/t-poll/; the other click leaves
        // no such POST, and any extra or missing request fails this count.
        assertEquals(3, standIn.server.calls.count { it.method == "POST" && it.path.contains("/polls/t-poll/") })
    }

    @Test
    fun savedItemsListTheBookmarks() {
        val fragment = standIn.openTimeline()
        // T6: two bookmarks, then the More menu's saved items list them
        fragment.row("Team lunch").findViewById<View>(R.id.bookmarkButton).performClick()
        fragment.row("Photos").findViewById<View>(R.id.bookmarkButton).performClick()
        // Waits until the server holds both bookmarks before leaving the timeline.
        standIn.waitFor("the bookmarks") { standIn.server.timeline.bookmarks.size == 2 }
        val home = fragment.requireActivity()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
        // The More tab's menu is ready once its saved-items entry has text.
        standIn.waitFor("the More tab") { home.findViewById<TextView>(R.id.menuSavedItems)?.text?.isNotEmpty() == true }
        // Clears the starts already queued on home, so starts left over from earlier taps are not
        // picked up after this click.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<TextView>(R.id.menuSavedItems).performClick()
        val saved = standIn.next<SavedBookmarkActivity>(home)
        val list = saved.findViewById<RecyclerView>(R.id.bookmarksList)
        standIn.waitFor("the saved items") { list.adapter?.itemCount == 2 }
        // Lays the list out at an exact size so both bookmark rows become children that can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Each saved row is a single TextView holding "author: text".
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Compared as a set, so the order of the two bookmarks is not checked.
        assertEquals(setOf("Ben Ortiz: Team lunch on Friday at noon, who is in?", "Ben Ortiz: Photos from the summer party"),
            rows.map { it.text.toString() }.toSet())
        // A saved item opens its details
        rows.first { "Team lunch" in it.text }.performClick()
        val opened = shadowOf(saved).nextStartedActivity
        assertEquals(ActivityNavigator.TIMELINE_DETAILS_ACTIVITY, opened.component!!.className)
        // The item id travels in the extra that the details screen reads.
        assertEquals("t-lunch", opened.getStringExtra(ActivityNavigator.EXTRA_TIMELINE_ITEM_ID))
    }

    @Test
    fun savedItemsShowWhenThereAreNoneOrTheyFailToLoad() {
        val empty = standIn.open<SavedBookmarkActivity>(Intent(standIn.app, SavedBookmarkActivity::class.java))
        val state = empty.findViewById<TextView>(R.id.emptyState)
        // With no bookmarks on the server, the empty-state view shows the no-items text.
        standIn.waitFor("the empty state") { state.visibility == View.VISIBLE }
        assertEquals("No saved items yet.", state.text.toString())
        // Maintenance makes the server fail the load; a new activity is opened because the first
        // one has already loaded.
        standIn.server.maintenance = true
        val failed = standIn.open<SavedBookmarkActivity>(Intent(standIn.app, SavedBookmarkActivity::class.java))
        val error = failed.findViewById<TextView>(R.id.emptyState)
        standIn.waitFor("the load error") { error.visibility == View.VISIBLE }
        // The same emptyState view carries the load error text.
        assertEquals("The saved items could not be loaded.", error.text.toString())
    }
}
