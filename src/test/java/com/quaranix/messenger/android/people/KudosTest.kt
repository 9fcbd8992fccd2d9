package com.quaranix.messenger.android.people

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.JoDi.engage.android.R
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.timeline.TimelineFragment
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity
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

    @Before
    fun setUp() = standIn.signIn()

    private fun openKudos(): Pair<CreateKudosActivity, ComposeScreen> {
        val home = standIn.launchHome()
        // The colleagues to mention come to the device with the sync that the colleagues tab runs
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CONTACTS.id
        val database = standIn.component.coyoDatabaseProvider.get() as CoyoDatabase
        standIn.waitFor("the colleagues synced") {
            database.query("SELECT COUNT(*) FROM contact", null).use { it.moveToFirst(); it.getInt(0) >= 2 }
        }
        home.startActivity(Intent().setClassName(home, TimelineFragment.CREATE_KUDOS_ACTIVITY))
        val kudos = standIn.next<CreateKudosActivity>(home)
        val screen = ComposeScreen(kudos)
        standIn.waitFor("the colleagues to praise") { screen.has("Ben Ortiz") && screen.has("Cleo Hart") }
        return kudos to screen
    }

    @Test
    fun kudosToTwoColleaguesReachTheServer() {
        val (kudos, screen) = openKudos()
        screen.type("Write a message…", "Thanks for the launch!")
        // A colleague ticked in a search stays a recipient once the search is cleared
        screen.type("Add colleagues", "ort")
        standIn.waitFor("the search") { !screen.has("Cleo Hart") }
        screen.click("Ben Ortiz")
        screen.type("ort", "")
        standIn.waitFor("all colleagues") { screen.has("Cleo Hart") }
        screen.click("Cleo Hart")
        screen.click("Appreciate")
        screen.click("Post")
        standIn.waitFor("the kudos to be sent") { kudos.isFinishing }
        val sent = standIn.server.people.kudos.single()
        assertEquals(listOf("u-anna", "Thanks for the launch!", "appreciate"), listOf(sent.authorId, sent.message, sent.type))
        assertEquals(listOf("u-ben", "u-cleo"), sent.praisedIds)
        assertEquals(listOf("PRAISE"), standIn.server.timeline.items.filter { it.id == sent.id }.map { it.type })
    }

    @Test
    fun searchNarrowsTheRecipientsAndNoRecipientCanNotPost() {
        val (_, screen) = openKudos()
        screen.type("Add colleagues", "cle")
        standIn.waitFor("the search") { screen.has("Cleo Hart") && !screen.has("Ben Ortiz") }
        screen.type("Write a message…", "Thanks!")
        assertTrue(screen.node("Post").config.contains(SemanticsProperties.Disabled))
        assertTrue(standIn.server.people.kudos.isEmpty())
    }

    @Test
    fun mentionsSuggestTheMostMentionedColleaguesFirst() {
        val (kudos, screen) = openKudos()
        fun suggestions() = screen.nodes()
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.EditableText !in it.config && screen.texts(it).isNotEmpty() }
            .map { screen.texts(it).first() }
        screen.type("Write a message…", "Great work @")
        standIn.waitFor("the suggestions") { suggestions() == listOf("Ben Ortiz", "Cleo Hart") }
        screen.click("Cleo Hart")
        assertEquals("Great work Cleo Hart ", kudos.viewModel.message.value)
        standIn.waitFor("no suggestions") { suggestions().isEmpty() }

        screen.type("Great work Cleo Hart ", "Great work Cleo Hart and @")
        standIn.waitFor("the ranked suggestions") { suggestions() == listOf("Cleo Hart", "Ben Ortiz") }
        screen.type("Great work Cleo Hart and @", "Great work Cleo Hart and @be")
        standIn.waitFor("the narrowed suggestions") { suggestions() == listOf("Ben Ortiz") }
    }
}
