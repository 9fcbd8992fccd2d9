package app.search.filter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.model.Contact

@Dao
interface ContactDao {

    /** The number of group channels with unread messages. */
    @Query("SELECT COUNT(*) FROM channel WHERE type = 'GROUP' AND unreadCount > 0")
    fun getGroupUnreadCount(): LiveData<Int>

    /** The contacts of the user, without the user. */
    @Query("SELECT id FROM contact WHERE id != :userId")
    fun getContacts(userId: String): LiveData<List<Contact>>
}
