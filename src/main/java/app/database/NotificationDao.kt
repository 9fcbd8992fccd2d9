/*
 * Declares Room access to the notification table: a live unread count based on the seen column,
 * plus bulk writes on top of the paged reads it inherits.
 */
package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import y8.PagedQueryDao

@Dao
interface NotificationDao : PagedQueryDao<NotificationEntity> {

    /** The number of notifications the user has not seen. */
    @Query("SELECT COUNT(*) FROM notification WHERE seen = 0")
    fun getUnreadCount(): LiveData<Int>

    /** The number of stored notifications. */
    @Query("SELECT COUNT(*) FROM notification")
    fun count(): Int

    @Query("UPDATE notification SET seen = 1")
    fun markAllSeen()

    @Query("DELETE FROM notification")
    fun deleteAll()

    /**
     * REPLACE means a notification whose id is already stored overwrites that row, so re-inserting
     * it with seen false makes it unread again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifications: List<NotificationEntity>)
}
