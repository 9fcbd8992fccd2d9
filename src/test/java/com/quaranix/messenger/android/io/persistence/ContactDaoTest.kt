/*
 * Checks the contact DAO's search and its upsert: three contacts are stored, one gets its
 * interactions counter raised in raw SQL, and all three are upserted again with changed job
 * titles. Search takes a raw WHERE clause and a sort prefix and is paged through a
 * LimitOffsetDataSource. All work runs on one executor thread and the test waits on it with get(),
 * because Room rejects queries on the main thread.
 */
package com.quaranix.messenger.android.io.persistence

import android.content.Context
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import bg.ChatMessage
import com.quaranix.messenger.android.io.persistence.data.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ContactDaoTest {

    @Test
    fun searchOrdersBySortingTermsThenNameAndAResyncKeepsTheInteractions() {
        val database = CoyoDatabase.create(ApplicationProvider.getApplicationContext<Context>())
        val dao = database.contactDao()
        Executors.newSingleThreadExecutor().submit {
            val colleagues = listOf(
                Contact("u-cleo", displayName = "Cleo Hart", jobTitle = "Design"),
                Contact("u-anna", displayName = "anna Berg", jobTitle = "Sales"),
                Contact("u-ben", displayName = "Ben Ortiz", jobTitle = "Sales"),
            )
            dao.upsertContacts(colleagues)
            // Only u-ben gets interactions 1; the other two keep the value they were stored with.
            database.openHelper.writableDatabase.execSQL("UPDATE contact set interactions = interactions + 1 WHERE id IN ('u-ben')")
            // The last assertion needs u-ben's interactions still at 1 after this second upsert,
            // so upserting must leave that column alone.
            dao.upsertContacts(colleagues.map { it.copy(jobTitle = "Sales") })

            // The sorting prefix goes before the name order: empty, results run by display name
            // ignoring case (the lower-case u-anna before u-ben and u-cleo); "interactions DESC, "
            // puts u-ben, with 1, first.
            fun search(sql: String, sorting: String) =
                (dao.search(sql, sorting).create() as LimitOffsetDataSource<ChatMessage>).loadRange(0, 10).map { it.summary.id }
            // u-cleo is Sales only after the second upsert, so all three match.
            assertEquals(listOf("u-anna", "u-ben", "u-cleo"), search("jobTitle LIKE '%Sales%'", ""))
            assertEquals(listOf("u-ben", "u-anna", "u-cleo"), search("1 = 1", "interactions DESC, "))
            // u-anna is excluded, and of the two left, both with an r in their names, only u-ben
            // has interactions 1.
            assertEquals(listOf("u-ben"), search("contact.id != 'u-anna' AND displayName LIKE '%r%' AND interactions = 1", ""))
        }.get()
        database.close()
    }
}
