package app.search.filter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.paging.DataSource
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import bg.ChatMessage
import app.model.Contact

@Dao
interface ContactDao {

    /** The number of group channels with unread messages. */
    @Query("SELECT COUNT(*) FROM channel WHERE type = 'GROUP' AND unreadCount > 0")
    fun getGroupUnreadCount(): LiveData<Int>

    /** The contacts of the user, without the user. */
    @Query("SELECT id FROM contact WHERE id != :userId")
    fun getContacts(userId: String): LiveData<List<Contact>>

    /**
     * The contacts list rows whose contact matches the selection sql, ordered by sortingClause
     * (an ORDER BY clause or empty).
     */
    fun search(sql: String, sortingClause: String): DataSource.Factory<Int, ChatMessage> =
        searchRaw(SimpleSQLiteQuery("SELECT * FROM contact WHERE $sql $sortingClause"))

    @RawQuery(observedEntities = [Contact::class])
    fun searchRaw(query: SupportSQLiteQuery): DataSource.Factory<Int, ChatMessage>
}
