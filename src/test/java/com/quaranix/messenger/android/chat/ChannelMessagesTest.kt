/*
 * Exercises a group channel's message list against the rule's server. The tests cover paging
 * through a long history, sending a text and a swipe-made reply, a send the server refuses that a
 * later sync delivers, and deleting one's own message. Each test opens the channel from the
 * channels tab and polls with standIn.waitFor, reading the server's message list and the view
 * model's paged messages.
 */
package com.quaranix.messenger.android.chat

import android.content.DialogInterface
import androidx.recyclerview.widget.ItemTouchHelper
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * C2 with B2: a channel opened from the channels tab shows the messages synced from the server,
 * newest page first and older ones once scrolled to; C3 send and reply; C7 delete an own message.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelMessagesTest {

    @get:Rule
    val standIn = StandInRule()

    private val chat get() = standIn.server.chat

    @Test
    fun channelShowsItsNewestMessagesThenOlderOnes() {
        repeat(230) { chat.write("u-cleo", "ch-team", "Note $it") }
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Team Room")

        assertTrue(channel is GroupChannelActivity)
        standIn.waitFor("the newest message") { "Note 229" in channel.messageTexts() }
        // The first stored page holds 200 of the 232 messages.
        standIn.waitFor("the first page stored") { channel.viewModel.pagedMessages.value?.size == 200 }
        // Scrolling to position 199, the last loaded row, brings in the older page. Afterwards all
        // 232 messages are stored, with the welcome text as the oldest.
        channel.binding.recyclerView.scrollToPosition(199)
        standIn.waitFor("the older page") { channel.viewModel.pagedMessages.value?.size == 232 }
        assertEquals("Welcome to the team room", channel.viewModel.pagedMessages.value!!.last().text)
    }

    @Test
    fun sentMessageAndReplyReachTheServer() {
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Team Room")
        standIn.waitFor("the messages") { "Hello everyone" in channel.messageTexts() }

        // A blank text is sent first. The server's list for this channel checked below holds only
        // three messages, so the blank one never reaches it.
        channel.send("   ")
        channel.send("Morning all")
        standIn.waitFor("the sent message on the server") { chat.messages.any { it.text == "Morning all" && it.authorId == "u-anna" } }
        // Waits until the newest paged message carries an id, that is, until the sent message is
        // stored.
        standIn.waitFor("the stored message") { channel.viewModel.pagedMessages.value!!.first().id != null }
        assertEquals(listOf("Welcome to the team room", "Hello everyone", "Morning all"), chat.messages.filter { it.channelId == "ch-team" }.map { it.text })

        // Swiping cleo's message makes it the one replied to
        standIn.waitFor("cleo's message in view") { channel.binding.recyclerView.rows().any { (it as android.widget.TextView).text == "Hello everyone" } }
        val list = channel.binding.recyclerView
        val holder = list.getChildViewHolder(list.rows().first { (it as android.widget.TextView).text == "Hello everyone" })
        // Calls the swipe callback directly with the END direction instead of dragging the row.
        channel.messageAdapter.swipeToReply.onSwiped(holder, ItemTouchHelper.END)
        standIn.waitFor("the reply bar") { channel.binding.replyingToMessage.messageText.text == "Hello everyone" }
        channel.send("Hello Cleo")
        standIn.waitFor("the reply on the server") { chat.messages.any { it.text == "Hello Cleo" } }
        val cleos = chat.messages.first { it.text == "Hello everyone" }
        assertEquals(cleos.id, chat.messages.first { it.text == "Hello Cleo" }.parentId)
        // Once the reply has been sent, the reply state is empty again.
        assertNull(channel.viewModel.replyState.value)
    }

    @Test
    fun failedSendStaysUnsentUntilTheNextSync() {
        val home = standIn.openChannelsTab()
        val channel = standIn.openChannel(home, "Team Room")
        standIn.waitFor("the messages") { "Hello everyone" in channel.messageTexts() }
        chat.refuseMessages = true
        channel.send("Are you there?")
        standIn.waitFor("the unsent message") { channel.messageTexts().any { it.startsWith("Are you there?\n") } }
        // The row shows as unsent while it is sent; the refused send keeps it for the next sync
        standIn.waitFor("the refused send") { channel.viewModel.sendState.value == false }
        assertFalse(chat.messages.any { it.text == "Are you there?" })

        chat.refuseMessages = false
        standIn.syncNow()
        standIn.waitFor("the message sent by the sync") { "Are you there?" in channel.messageTexts() }
        // A count of one shows the kept message was sent by the sync exactly once, despite the
        // earlier refused attempt.
        assertEquals(1, chat.messages.count { it.text == "Are you there?" })
    }

    @Test
    fun ownMessageCanBeDeleted() {
        chat.write("u-anna", "ch-team", "Typo here")
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Team Room")
        standIn.waitFor("the messages") { "Typo here" in channel.messageTexts() }

        // Another member's message offers nothing
        channel.binding.recyclerView.rows().first { (it as android.widget.TextView).text == "Hello everyone" }.performLongClick()
        // No dialog at all after the first long press is what shows that another member's message
        // offers nothing.
        assertNull(ShadowDialog.getLatestDialog())
        channel.binding.recyclerView.rows().first { (it as android.widget.TextView).text == "Typo here" }.performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        standIn.waitFor("the deleted message") { "You deleted this message" in channel.messageTexts() }
        // On the server, the signed-in user's message is flagged as deleted rather than removed.
        assertTrue(chat.messages.first { it.channelId == "ch-team" && it.authorId == "u-anna" }.deleted)
    }
}
