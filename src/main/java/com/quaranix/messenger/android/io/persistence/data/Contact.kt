package com.quaranix.messenger.android.io.persistence.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `contact` table: a colleague of the signed-in user. The columns are those that the
 * channel and message queries read (contact_* aliases); customProperties and
 * hasMessagingPermission come from the 14-15 and 15-16 migrations, interactions counts how often
 * the user picked the colleague.
 */
@Entity(tableName = "contact")
data class Contact(
    @PrimaryKey val id: String,
    val updatedId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val active: Boolean = true,
    val follow: Boolean = false,
    val email: String? = null,
    val status: String? = null,
    val company: String? = null,
    val jobTitle: String? = null,
    val department: String? = null,
    val mobile: String? = null,
    val phone: String? = null,
    val location: String? = null,
    val website: String? = null,
    val languages: String? = null,
    val homeTown: String? = null,
    val skype: String? = null,
    val xing: String? = null,
    val linkedin: String? = null,
    val twitter: String? = null,
    val facebook: String? = null,
    val office: String? = null,
    val education: String? = null,
    val interests: String? = null,
    val projects: String? = null,
    val expertise: String? = null,
    val about: String? = null,
    val displayNameInitials: String? = null,
    val color: String? = null,
    val avatar: String? = null,
    val birthday: String? = null,
    val externalWorkspaceMember: Boolean = false,
    val slug: String? = null,
    val interactions: Int = 0,
    val customProperties: String? = null,
    val cover: String? = null,
    val room: String? = null,
    val haiiloPronouns: String? = null,
    @ColumnInfo(defaultValue = "0") val hasMessagingPermission: Boolean = false,
)
