package app.search.filter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.paging.DataSource
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.Upsert
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import bg.ChatMessage
import app.model.Contact
import com.quaranix.messenger.android.io.persistence.data.Contact as ContactEntity

@Dao
interface ContactDao {

    /** The database the contact table lives in. */
    val database: RoomDatabase

    /** The number of group channels with unread messages (counts are kept in unread_message_count). */
    @Query("SELECT COUNT(DISTINCT channel.id) FROM channel JOIN unread_message_count ON unread_message_count.channelId = channel.id WHERE channel.type = 'GROUP' AND channel.deleted = 0 AND unread_message_count.count > 0")
    fun getGroupUnreadCount(): LiveData<Int>

    /** The contacts of the user, without the user. */
    @Query("SELECT id FROM contact WHERE id != :userId")
    fun getContacts(userId: String): LiveData<List<Contact>>

    /**
     * The contacts list rows whose contact matches the selection sql, ordered by name after the
     * ORDER BY terms of sortingClause (empty, or terms ending in ", " such as "interactions DESC, ").
     */
    fun search(sql: String, sortingClause: String): DataSource.Factory<Int, ChatMessage> =
        searchRaw(SimpleSQLiteQuery("SELECT * FROM contact WHERE $sql ORDER BY ${sortingClause}displayName COLLATE NOCASE"))

    @RawQuery(observedEntities = [ContactEntity::class, app.database.NewColleagueEntity::class])
    fun searchRaw(query: SupportSQLiteQuery): DataSource.Factory<Int, ChatMessage>

    /** The @mention candidates: the colleagues but userId whose name holds term, the most mentioned first. */
    fun mentionCandidates(userId: String, term: String, limit: Int): List<ChatMessage> = listRaw(
        SimpleSQLiteQuery(
            "SELECT * FROM contact WHERE id != ? AND displayName LIKE ? ORDER BY interactions DESC, displayName COLLATE NOCASE LIMIT ?",
            arrayOf(userId, "%$term%", limit)
        )
    )

    @RawQuery
    fun listRaw(query: SupportSQLiteQuery): List<ChatMessage>

    /** Counts one more interaction with each of the colleagues. */
    @Query("UPDATE contact SET interactions = interactions + 1 WHERE id IN (:contactIds)")
    fun incrementInteractions(contactIds: List<String>)

    /** Stores the colleagues as the server sends them; a stored colleague keeps its interactions count. */
    @Upsert
    fun upsertContacts(contacts: List<ContactEntity>)
}
