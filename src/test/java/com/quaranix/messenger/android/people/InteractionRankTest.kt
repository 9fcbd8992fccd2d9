/*
 * Checks that sending a chat message moves its recipient up in the mention candidates that the
 * contact DAO returns. The test seeds a one-to-one channel, opens the channels tab and visits the
 * contacts tab so the colleagues get synced into the database. It reads the DAO's candidates off
 * the main thread before and after sending a message in that channel, and polls until the order
 * flips.
 */
package com.quaranix.messenger.android.people

import app.search.filter.ContactDao
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.chat.offMain
import com.quaranix.messenger.android.chat.openChannel
import com.quaranix.messenger.android.chat.openChannelsTab
import com.quaranix.messenger.android.chat.send
import com.quaranix.messenger.android.feature.home.HomeTabs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ChannelsStandIn

/** P4: a message sent to colleagues ranks them higher in the lists ordered by interactions. */
@RunWith(RobolectricTestRunner::class)
class InteractionRankTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun messageToAColleagueRanksThemFirstInTheMentionSuggestions() {
        // A SINGLE channel with two members is the direct chat opened later by the other member's
        // name.
        standIn.server.chat.add(ChannelsStandIn.Channel("ch-anna-cleo", "SINGLE", null, setOf("u-anna", "u-cleo")))
        val home = standIn.openChannelsTab()
        val dao = standIn.component.contactDaoProvider.get() as ContactDao
        // Each call runs the DAO query on another thread and returns up to 10 names for the user.
        // The empty prefix filters no one out.
        fun suggestions() = offMain { dao.mentionCandidates("u-anna", "", 10).map { it.summary.name } }
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CONTACTS.id
        // Switching to the contacts tab is what starts the sync, so the count of two is polled
        // rather than read once.
        standIn.waitFor("the colleagues synced") { suggestions().size == 2 }
        assertEquals(listOf("Ben Ortiz", "Cleo Hart"), suggestions())

        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CHANNELS.id
        val channel = standIn.openChannel(home, "Cleo Hart")
        // The send waits until the view model has loaded the channel.
        standIn.waitFor("the channel's members") { channel.viewModel.channel.value != null }
        channel.send("Got a minute?")
        standIn.waitFor("the sent message") { standIn.server.chat.messages.any { it.text == "Got a minute?" } }
        // The new order is polled because the rank changes some time after the send, not at once.
        standIn.waitFor("cleo ranked first") { suggestions() == listOf("Cleo Hart", "Ben Ortiz") }
    }
}
