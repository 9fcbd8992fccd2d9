/*
 * Exercises CoyoDatabase and ChannelStore. A channel row written in raw SQL is found through the
 * channel DAO until clearAll empties the database; removing a group marks it deleted while its
 * messages and memberships are dropped by separate DAO calls. Database work runs on one background
 * executor and the test waits on it with get(). The unread-count LiveData is observed from the
 * test thread and its deliveries are pumped on the main looper afterwards.
 */
package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import entity.UnreadMessageCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CoyoDatabaseTest {

    @Test
    fun findsAStoredChannelUntilAllIsCleared() {
        val database = CoyoDatabase.create(ApplicationProvider.getApplicationContext<Context>())
        // Room refuses database work on the main thread, which is the test's thread here.
        Executors.newSingleThreadExecutor().submit {
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO channel (id, type, name, deleted) VALUES (?, ?, ?, ?)",
                arrayOf<Any>("c1", "GROUP", "Team", 0)
            )
            // Per the assertions, blockingGet yields null for a missing id rather than throwing.
            val channel = database.channelDao().findChannel("c1").blockingGet()
            assertEquals("Team", channel.name)
            // muted was not inserted, so it reads as false.
            assertEquals(false, channel.muted)
            assertNull(database.channelDao().findChannel("c2").blockingGet())

            // After clearAll the same lookup finds nothing.
            database.clearAll()
            assertNull(database.channelDao().findChannel("c1").blockingGet())
        }.get()
        database.close()
    }

    @Test
    fun keepsTheLatestUnreadCountAndDropsALeftGroupsMessagesAndMembers() {
        val database = CoyoDatabase.create(ApplicationProvider.getApplicationContext<Context>())
        val store = ChannelStore(database)
        val badge = mutableListOf<Int>()
        // Registered before any write so each delivered total is collected; observeForever needs
        // no lifecycle.
        store.unreadCounts.get().observeForever(Observer { badge += it })
        Executors.newSingleThreadExecutor().submit {
            store.saveChannels(listOf(ChannelResponse("g1", updatedId = 3, type = "GROUP", name = "Team")))
            // Two counts for the same channel and user: the second replaces the first, so g1
            // counts 2, not 6, and with d1's 1 the total is 3.
            store.unreadCounts.upsert(UnreadMessageCount(4, "g1", "u1"))
            store.unreadCounts.upsert(UnreadMessageCount(2, "g1", "u1"))
            store.unreadCounts.upsert(UnreadMessageCount(1, "d1", "u1"))
            val db = database.openHelper.writableDatabase
            db.execSQL("INSERT INTO message (id, channelId, created, hasAttachments, deleted) VALUES ('m1', 'g1', 1, 0, 0)")
            db.execSQL("INSERT INTO message (id, channelId, created, hasAttachments, deleted) VALUES ('m2', 'd1', 1, 0, 0)")
            db.execSQL("INSERT INTO channel_contact VALUES ('g1', 'u1', 1, 0)")

            // removeChannel only marks the channel deleted, as the findChannel check shows; its
            // messages and members go through the two calls that follow.
            store.removeChannel("g1")
            database.messageDao().deleteByChannel("g1")
            database.channelDataDao().deleteByChannel("g1")

            assertTrue(database.channelDao().findChannel("g1").blockingGet().deleted)
            // Only d1's message remains.
            db.query("SELECT channelId FROM message").use { it.moveToFirst(); assertEquals(1, it.count); assertEquals("d1", it.getString(0)) }
            db.query("SELECT * FROM channel_contact").use { assertEquals(0, it.count) }
        }.get()
        // The badge is computed on Room's background executor and delivered on the main looper.
        val deadline = System.currentTimeMillis() + 5000
        // Other totals may be delivered first, so this polls up to five seconds for 3, idling the
        // main looper each round so queued deliveries run.
        while (badge.lastOrNull() != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(3, badge.last())
        database.close()
    }
}
