package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A community (workspace) the user can open.
 */
@Entity(tableName = "community")
data class Community(
    @PrimaryKey val id: String,
    val name: String = "",
    /** Anyone may join; a non-public community takes requests and invitations. */
    val isPublic: Boolean = false,
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
)
