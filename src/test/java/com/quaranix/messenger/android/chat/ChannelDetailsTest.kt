/*
 * Runs the details screen of a one-to-one chat under Robolectric, starting from the channels tab
 * and going through the toolbar item that opens ChannelSingleDetailsActivity. Each step polls with
 * standIn.waitFor, so the order matters: the channel must be loaded before its menu item is
 * selected, and the member rows must be bound before one is tapped. The archive is checked on the
 * rule's server only after the screen is finishing.
 */
package com.quaranix.messenger.android.chat

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.DownloadKind
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * C9: the details entry of a one-to-one chat's menu shows the chat partner and the members, opens
 * a member's profile, and archives the chat on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelDetailsTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun detailsShowMembersAndArchiveTheChat() {
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Ben Ortiz") as SingleChannelActivity
        standIn.waitFor("the loaded channel") { channel.viewModel.channel.value != null }
        channel.onOptionsItemSelected(channel.binding.toolbar.menu.findItem(DownloadKind.menuId(DownloadKind.CHAT_DETAILS)))
        val details = standIn.next<ChannelSingleDetailsActivity>(channel)

        val members = details.findViewById<RecyclerView>(R.id.recyclerView)
        standIn.waitFor("the members") {
            // The comparison keeps order, so the two member rows must appear in exactly this
            // sequence. The wait repeats until the adapter has bound both.
            members.rows().map { it.findViewById<TextView>(R.id.name).text.toString() } == listOf("Anna Berg", "Ben Ortiz")
        }
        assertEquals("Ben Ortiz", details.findViewById<TextView>(R.id.channelName).text.toString())
        // Index 1 is the chat partner, by the order checked above. The profile intent it starts is
        // read from the shadow's next started activity without that activity being launched.
        members.rows()[1].performClick()
        val profile = shadowOf(details).nextStartedActivity
        assertEquals(ContactDetailsActivity::class.java.name, profile.component?.className)
        assertEquals("u-ben", profile.getStringExtra("contactId"))

        details.findViewById<Button>(R.id.archiveButton).performClick()
        standIn.waitFor("the closed details") { details.isFinishing }
        assertTrue("u-anna" in standIn.server.chat.channels.getValue("ch-anna-ben").archivedBy)
    }
}
