package com.quaranix.messenger.android.chat

import app.search.filter.ChannelDao
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * B1: once home is open the app's STOMP client subscribes to the user's messaging destination;
 * the frames the stand-in sends when other users act arrive parsed and update the stored channels.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketEventsTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun framesArriveParsedAndUpdateTheStoredChannels() {
        standIn.signIn()
        val service = standIn.bindWebSocket()
        val events = service.events.test()
        standIn.launchHome()
        standIn.waitFor("the messaging subscription") {
            standIn.server.stomp.isSubscribed("u-anna", WebSocketService.MESSAGING_DESTINATION)
        }

        standIn.server.chat.write("u-cleo", "ch-team", "Stand-up at ten")
        standIn.waitFor("the parsed message") {
            events.values().any { it is WebSocketMessageCreatedResponse && it.content?.message == "Stand-up at ten" }
        }
        standIn.waitFor("anna's unread count") {
            events.values().any { it is WebSocketChannelStatusUpdatedResponse && it.content.unreadCount == 3 }
        }

        // Ben leaves the team room: the changed channel reaches anna and is stored
        standIn.server.chat.leave("u-ben", "ch-team")
        val channelDao = (standIn.component.coyoDatabaseProvider.get() as CoyoDatabase).channelDao() as ChannelDao
        standIn.waitFor("the stored channel") {
            offMain { channelDao.findChannel("ch-team").blockingGet() }?.updatedId == standIn.server.chat.channels.getValue("ch-team").updatedId
        }
        assertEquals("Team Room", offMain { channelDao.findChannel("ch-team").blockingGet() }!!.name)
    }
}
