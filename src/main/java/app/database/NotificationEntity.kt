package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import data.ContactRepository

/**
 * A notification of the activity stream as stored on the device.
 */
@Entity(tableName = "notification")
data class NotificationEntity(
    @PrimaryKey val id: String,
    val created: Long,
    val seen: Boolean,
    val text: String,
    val authorId: String?,
    val targetUrl: String?,
) {
    fun toNotification(contactRepository: ContactRepository) = Notification(
        id = id,
        created = created,
        seen = seen,
        text = text,
        targetUrl = targetUrl,
        ownActivity = authorId == contactRepository.sharedPrefsStorage.getUserId(),
    )
}

/**
 * A notification as the list shows it; ownActivity marks one the user caused.
 */
data class Notification(
    val id: String,
    val created: Long,
    val seen: Boolean,
    val text: String,
    val targetUrl: String?,
    val ownActivity: Boolean,
)
