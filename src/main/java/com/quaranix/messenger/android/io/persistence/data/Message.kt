package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `message` table: one chat message of a channel. The columns are those that the
 * message list queries read; serverId stays null until the server has stored the message.
 */
@Entity(tableName = "message")
data class Message(
    @PrimaryKey val id: String,
    val serverId: String?,
    val channelId: String,
    val message: String?,
    val notificationType: String?,
    val notificationArg1: String?,
    val notificationArg2: String?,
    val created: Long,
    val contact: String?,
    val updatedId: Long?,
    val syncingState: String?,
    val hasAttachments: Boolean,
    val deleted: Boolean,
)
