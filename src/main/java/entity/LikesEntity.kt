package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One like (or reaction) of a user on a target, as the likes list keeps it in the in-memory
 * database: a row of the `likesEntity` table.
 */
@Entity
data class LikesEntity(
    @PrimaryKey val id: String,
    val targetId: String,
    val targetType: String,
    val userId: String,
    val userName: String?,
    /** The reaction's name; null for a plain like. */
    val reaction: String?,
    /** When the like was given, in epoch milliseconds. */
    val created: Long,
)
