/*
 * Drives the chat screens under Robolectric against the server held by the rule, and polls with
 * waitFor until the UI or the server's chat data catches up, because updates arrive
 * asynchronously. Each test starts from the channels tab that openChannelsTab opens, and the
 * member whose reads and notifications are checked is u-anna. The first test watches the home view
 * model's unread value and the open channel's toolbar. The second reads what the shadow
 * NotificationManager recorded, including the intent behind a notification's content.
 */
package com.quaranix.messenger.android.chat

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AttachmentsStandIn

/**
 * C10: the unread counter follows the server's read state, and another member's typing shows in
 * the open channel; C14: a message in a channel that isn't open is notified with its preview text,
 * and the notification opens the channel through the launcher; a muted channel stays quiet.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatStateTest {

    /**
     * The get: target puts the JUnit rule annotation on the getter, which is where JUnit looks for
     * it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter, not a stored value, so each use reads the chat of the server the rule holds at
     * that moment.
     */
    private val chat get() = standIn.server.chat

    @Test
    fun unreadCounterAndTypingFollowTheOtherMembers() {
        val home = standIn.openChannelsTab()
        val unread = ViewModelProvider(home)[HomeViewModel::class.java].unreadMessageCount
        // The counter is a string; "3" is the count before any channel is opened.
        standIn.waitFor("three unread messages") { unread.value == "3" }

        val channel = standIn.openChannel(home, "Team Room")
        // Opening Team Room takes the counter from 3 to 1, so two of the three unread messages are
        // cleared by reading that channel, and the server's count for u-anna there becomes 0.
        standIn.waitFor("the channel read") { unread.value == "1" }
        assertEquals(0, chat.unreadCount("ch-team", "u-anna"))

        chat.type("u-cleo", "ch-team")
        // The subtitle shows the typist's display name and must match exactly, including the
        // single ellipsis character.
        standIn.waitFor("the typing indicator") { channel.binding.toolbar.subtitle == "Cleo Hart is typing…" }
        chat.write("u-cleo", "ch-team", "All done")
        standIn.waitFor("cleo's message") { "All done" in channel.messageTexts() }
        // Once Cleo's message arrives, the indicator goes away and the subtitle is null, not an
        // empty string.
        standIn.waitFor("the indicator gone") { channel.binding.toolbar.subtitle == null }
        // The channel is open, so the new message is read and the server's count stays at 0.
        standIn.waitFor("the new message read") { chat.unreadCount("ch-team", "u-anna") == 0 }
    }

    @Test
    fun messageInAChannelNotOpenIsNotified() {
        standIn.openChannelsTab()
        // The shadow keeps every posted notification, so the test can count and read them.
        val notifications = shadowOf(standIn.app.getSystemService(NotificationManager::class.java))

        chat.write("u-ben", "ch-anna-ben", "Call me")
        // The message goes to the one-to-one chat, which is not open while home shows the channels
        // tab.
        standIn.waitFor("the notification") { notifications.allNotifications.size == 1 }
        val notification = notifications.allNotifications.single()
        assertEquals("Ben Ortiz", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Ben Ortiz: Call me", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The content intent is a PendingIntent; its shadow gives back the wrapped Intent so that
        // the extras can be read.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("MESSAGE", open.getStringExtra("eventType"))
        // The target extra is JSON that carries the channel id under params.id.
        assertEquals("""{"params":{"id":"ch-anna-ben"}}""", open.getStringExtra("target"))

        // Own messages and muted channels are not notified
        chat.channels.getValue("ch-team").mutedBy.add("u-anna")
        // The sync brings the mute that was added on the server to the device before the next
        // messages are written.
        standIn.syncNow()
        chat.write("u-cleo", "ch-team", "Quiet please")
        chat.write("u-anna", "ch-anna-ben", "Sure")
        chat.write("u-ben", "ch-anna-ben", "Thanks")
        // Exactly one notification must remain, and its text must be Ben's latest message: neither
        // the muted Team Room nor Anna's own message may add one.
        standIn.waitFor("the last notification") {
            notifications.allNotifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() == "Ben Ortiz: Thanks"
        }
        assertNull(notifications.allNotifications.firstOrNull { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Team Room" })

        // A message with only a file shows the attachment text (the paperclip key under its icon)
        standIn.server.attachments.files["f-plan"] = AttachmentsStandIn.File("f-plan", "ch-anna-ben", "u-ben", "plan.pdf", "application/pdf", byteArrayOf(1))
        // An empty text with one attachment id makes the notification show the attachment text in
        // place of a message.
        chat.write("u-ben", "ch-anna-ben", "", attachmentIds = listOf("f-plan"))
        standIn.waitFor("the file's notification") {
            notifications.allNotifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() == "Ben Ortiz: :paperclip: Attachment"
        }
    }
}
