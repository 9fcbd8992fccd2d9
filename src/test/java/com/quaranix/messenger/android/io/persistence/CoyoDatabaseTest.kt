package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
            val channel = database.channelDao().findChannel("c1").blockingGet()
            assertEquals("Team", channel.name)
            assertEquals(false, channel.muted)
            assertNull(database.channelDao().findChannel("c2").blockingGet())

            database.clearAll()
            assertNull(database.channelDao().findChannel("c1").blockingGet())
        }.get()
        database.close()
    }
}
