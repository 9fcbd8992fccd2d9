package com.quaranix.messenger.android.people

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.JoDi.engage.android.R
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity
import com.quaranix.messenger.android.timeline.composerRow
import com.quaranix.messenger.android.timeline.openTimeline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N4: kudos with a message and two picked colleagues (one ticked in a search) reach the server; the recipient search
 * narrows the list, and without a recipient the kudos can't be posted. P4: the colleagues
 * suggested after an "@" come most mentioned first.
 */
@RunWith(RobolectricTestRunner::class)
class KudosTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Signs in with the ben account, so the two other seeded accounts are the ones offered as
     * recipients.
     */
    @Before
    fun setUp() = standIn.signIn("ben")

    private fun openKudos(): Pair<CreateKudosActivity, ComposeScreen> {
        val fragment = standIn.openTimeline()
        val home = fragment.requireActivity()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The colleagues to mention come to the device with the sync that the colleagues tab runs
        tabs.selectedItemId = HomeTabs.CONTACTS.id
        // Counts rows with raw SQL on the app's database. The cursor is closed by use after each
        // poll, and the loop ends once at least two contacts are stored.
        val database = standIn.component.coyoDatabaseProvider.get() as CoyoDatabase
        standIn.waitFor("the colleagues synced") {
            database.query("SELECT COUNT(*) FROM contact", null).use { it.moveToFirst(); it.getInt(0) >= 2 }
        }
        tabs.selectedItemId = HomeTabs.TIMELINE.id
        standIn.composerRow(fragment).findViewById<View>(R.id.kudos_button).performClick()
        // next returns the activity that home started, here the kudos screen.
        val kudos = standIn.next<CreateKudosActivity>(home)
        val screen = ComposeScreen(kudos)
        standIn.waitFor("the colleagues to praise") { screen.has("Anna Berg") && screen.has("Cleo Hart") }
        return kudos to screen
    }

    @Test
    fun kudosToTwoColleaguesReachTheServer() {
        val (kudos, screen) = openKudos()
        // The message field is found by its placeholder, and type replaces its whole value through
        // the SetText action.
        screen.type("Write a message…", "Thanks for the launch!")
        // A colleague ticked in a search stays a recipient once the search is cleared
        screen.type("Add colleagues", "ber")
        standIn.waitFor("the search") { !screen.has("Cleo Hart") }
        screen.click("Anna Berg")
        // After typing, the search field shows its query instead of its label, so it is found by
        // that query to clear it.
        screen.type("ber", "")
        standIn.waitFor("all colleagues") { screen.has("Cleo Hart") }
        screen.click("Cleo Hart")
        // A kudos type has to be picked; the server records this choice as the lowercase type
        // checked below.
        screen.click("Appreciate")
        screen.click("Post")
        standIn.waitFor("the kudos to be sent") { kudos.isFinishing }
        val sent = standIn.server.people.kudos.single()
        assertEquals(listOf("u-ben", "Thanks for the launch!", "appreciate"), listOf(sent.authorId, sent.message, sent.type))
        // Both recipients are sent, including the one ticked while the search hid the other.
        assertEquals(listOf("u-anna", "u-cleo"), sent.praisedIds)
        // The server also lists the kudos as a timeline item with the same id and the PRAISE type.
        assertEquals(listOf("PRAISE"), standIn.server.timeline.items.filter { it.id == sent.id }.map { it.type })
    }

    @Test
    fun searchNarrowsTheRecipientsAndNoRecipientCanNotPost() {
        val (_, screen) = openKudos()
        screen.type("Add colleagues", "cle")
        standIn.waitFor("the search") { screen.has("Cleo Hart") && !screen.has("Anna Berg") }
        screen.type("Write a message…", "Thanks!")
        // With a message but no recipient, the Post node carries the Disabled property, and the
        // server has no kudos.
        assertTrue(screen.node("Post").config.contains(SemanticsProperties.Disabled))
        assertTrue(standIn.server.people.kudos.isEmpty())
    }

    @Test
    fun mentionsSuggestTheMostMentionedColleaguesFirst() {
        val (kudos, screen) = openKudos()
        // Suggestions are the clickable nodes that have text but are not editable, which leaves
        // out the message field itself.
        fun suggestionNodes() = screen.nodes()
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.EditableText !in it.config && screen.texts(it).isNotEmpty() }
        fun suggestions() = suggestionNodes().map { screen.texts(it).first() }
        screen.type("Write a message…", "Great work @")
        standIn.waitFor("the suggestions") { suggestions() == listOf("Anna Berg", "Cleo Hart") }
        // The suggestion itself, not the recipient row of the same name
        suggestionNodes().first { screen.texts(it).first() == "Cleo Hart" }.config[SemanticsActions.OnClick].action!!.invoke()
        // Picking a suggestion replaces the "@" with the full name plus a trailing space.
        standIn.waitFor("the mention") { kudos.viewModel.message.value == "Great work Cleo Hart " }
        standIn.waitFor("no suggestions") { suggestions().isEmpty() }

        // The message field is now found by its current text, and the whole new value is typed
        // over it.
        screen.type("Great work Cleo Hart ", "Great work Cleo Hart and @")
        // One mention earlier is enough to move that colleague ahead of the other.
        standIn.waitFor("the ranked suggestions") { suggestions() == listOf("Cleo Hart", "Anna Berg") }
        screen.type("Great work Cleo Hart and @", "Great work Cleo Hart and @be")
        // Text after the "@" narrows the suggestions to names that match it.
        standIn.waitFor("the narrowed suggestions") { suggestions() == listOf("Anna Berg") }
    }
}
