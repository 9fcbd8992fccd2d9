package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.Index

/**
 * A row of the `channel_contact` table: a member of a channel and whether the membership is active.
 * CoyoDatabase_Impl gives the table the foreign keys that Migration17To18 rebuilds it with
 * (channelId to `channel`, contactId to `contact`).
 */
@Entity(tableName = "channel_contact", primaryKeys = ["channelId", "contactId"], indices = [Index("channelId"), Index("contactId")])
data class ChannelContact(
    val channelId: String,
    val contactId: String,
    val active: Boolean?,
    val deleted: Boolean?,
)
