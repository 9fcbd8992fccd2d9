package com.quaranix.messenger.android.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.messaging.PushMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.quaranix.messenger.android.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * B5: the push token that the app takes from the push service at its start is registered with
 * the server at sign-in; a chat message's push reaching the app's messaging service shows the
 * message's notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @get:Rule
    val standIn = StandInRule()

    private val notifications get() = shadowOf(standIn.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Hands data to the app's messaging service as the push service does, and waits until it is done. */
    private fun deliver(data: Map<String, String>) {
        val intent = Intent(standIn.app, PushMessagingService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        val service = Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1).get()
        standIn.waitFor("the push handled") { shadowOf(service as FirebaseMessagingService).isStoppedBySelf }
    }

    @Test
    fun tokenIsRegisteredAtSignInAndAMessagePushIsNotified() {
        standIn.waitFor("the push token") { standIn.storage.getFirebaseToken().isNotBlank() }
        val token = standIn.storage.getFirebaseToken()
        standIn.signIn()
        assertEquals(listOf(token), standIn.server.devices["u-anna"]?.values?.toList())

        val message = standIn.server.chat.write("u-ben", "ch-team", "Standup in five")
        val push = standIn.server.push.pushes(message).single()
        assertEquals(token, push.first)
        deliver(push.second)
        val shown = notifications.single()
        assertEquals("Team Room", shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Standup in five"))
    }

    @Test
    fun answeredMutedAndOtherPushesAreNotNotified() {
        standIn.waitFor("the push token") { standIn.storage.getFirebaseToken().isNotBlank() }
        standIn.signIn()
        val chat = standIn.server.chat
        val lunch = standIn.server.push.pushes(chat.write("u-ben", "ch-team", "Lunch?")).single().second
        // Answered on another device before the push came: the channel's newest message is her own
        chat.write("u-anna", "ch-team", "Yes!")
        deliver(lunch)
        chat.channels.getValue("ch-team").mutedBy.add("u-anna")
        deliver(standIn.server.push.pushes(chat.write("u-ben", "ch-team", "Muted news")).single().second)
        deliver(mapOf("eventType" to "BLOG_ARTICLE", "target" to """{"params":{"id":"ch-team"}}"""))
        assertTrue(notifications.isEmpty())
    }
}
