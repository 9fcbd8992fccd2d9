package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `channel` table; the columns are those that the channel list query reads.
 */
@Entity(tableName = "channel")
data class Channel(
    @PrimaryKey val id: String,
    val type: String?,
    val name: String?,
    val updated: Long?,
    val updatedId: Long?,
    val message: String?,
    val admins: String?,
    val deleted: Boolean,
    val muted: Boolean?,
) {
    companion object {
        private val EMPTY = Channel("", null, null, null, null, null, null, false, null)

        /** No channel: the placeholder that a lookup of a stored channel leaves out. */
        fun empty(): Channel = EMPTY
    }
}
