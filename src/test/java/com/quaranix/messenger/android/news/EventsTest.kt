/*
 * Checks the events list and replying to an event under Robolectric. Setup signs in, seeds two
 * events and stores an ATTENDING answer for the first. The list is a Compose screen, so rows finds
 * every Compose root in the view tree, walks its unmerged semantics nodes and keeps the ones with
 * a click action. texts maps each row to the texts of its subtree, and the assertions compare
 * those lists. The reply test taps a row through its semantics action, then picks answers in the
 * bottom sheet through answer while polling the attendee label and the server's answers.
 */
package com.quaranix.messenger.android.news

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.feature.events.EventListActivity
import java.time.Duration
import md.EventStatusBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpacesStandIn

/**
 * N5 and N6: the events list shows each event with the user's answer; an event's details take a
 * reply (attending, maybe, not attending) that the server stores, and the attendee count follows.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        standIn.server.spaces.events["e1"] = SpacesStandIn.Event("e1", "summer-party", "Summer party")
        standIn.server.spaces.events["e2"] = SpacesStandIn.Event("e2", "town-hall", "Town hall")
        standIn.server.spaces.answers["u-anna e1"] = "ATTENDING"
    }

    /** The rows that can be tapped on the Compose screen of activity, after its frames ran. */
    private fun rows(activity: EventListActivity): List<SemanticsNode> {
        // Advances the paused main looper by 100 ms so pending frames and posted work run before
        // the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun roots(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // The unmerged tree keeps each text node separate; only nodes with OnClick count as rows.
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)

    /**
     * Text holds a list per node, and nodes without it add nothing; for the first row this yields
     * Summer party, then Attending.
     */
    private fun texts(activity: EventListActivity) =
        rows(activity).map { row -> walk(row).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }

    private fun openList(): EventListActivity {
        return standIn.openFromMore(R.id.menuEvents)
    }

    @Test
    fun listShowsEachEventWithTheUsersAnswer() {
        val list = openList()
        standIn.waitFor("the events") { texts(list).size == 2 }
        assertEquals(listOf(listOf("Summer party", "Attending"), listOf("Town hall", "Reply")), texts(list))
    }

    @Test
    fun replyIsStoredAndTheAttendeeCountFollows() {
        val list = openList()
        standIn.waitFor("the events") { texts(list).size == 2 }
        // Tap the event not answered yet
        val row = texts(list).indexOf(listOf("Town hall", "Reply"))
        // A Compose row has no view to click, so the test runs the node's click action directly.
        rows(list)[row].config[SemanticsActions.OnClick].action!!.invoke()
        val details = standIn.next<EventDetailsActivity>(list)
        val attendees = details.findViewById<TextView>(R.id.event_attendees)
        standIn.waitFor("the event") { details.binding.toolbar.title == "Town hall" && attendees.text == "0 attending" }
        assertEquals("Reply", details.binding.statusButton.text.toString())

        details.binding.statusButton.performClick()
        answer(details, "Attending")
        standIn.waitFor("the answer") { attendees.text == "1 attending" }
        assertEquals("ATTENDING", standIn.server.spaces.answers["u-anna e2"])
        assertEquals("Attending", details.binding.statusButton.text.toString())

        details.binding.statusButton.performClick()
        // Moving the answer to maybe takes the count back to 0, so only attending is counted.
        answer(details, "Maybe attending")
        standIn.waitFor("the second answer") { attendees.text == "0 attending" }
        assertEquals("MAYBE_ATTENDING", standIn.server.spaces.answers["u-anna e2"])
    }

    /** Picks label in the answer sheet that the reply button opened. */
    private fun answer(details: EventDetailsActivity, label: String) {
        // Runs the pending fragment transaction so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = details.supportFragmentManager.findFragmentByTag("event_status") as EventStatusBottomSheet
        // Every child of the sheet's root is taken as a TextView option; first throws if no option
        // has the label.
        val options = sheet.requireView() as ViewGroup
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == label }.performClick()
    }
}
