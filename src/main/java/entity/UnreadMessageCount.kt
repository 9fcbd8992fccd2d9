package entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A user's number of unread messages in a channel, as the channel store keeps it: a row of the
 * `unread_message_count` table (userId is its contactId column). CoyoDatabase_Impl gives the table
 * the foreign keys that Migration17To18 rebuilds it with.
 */
@Entity(tableName = "unread_message_count", primaryKeys = ["channelId", "contactId"])
data class UnreadMessageCount(
    @ColumnInfo(name = "count") val unreadCount: Long,
    val channelId: String,
    @ColumnInfo(name = "contactId") val userId: String,
)
