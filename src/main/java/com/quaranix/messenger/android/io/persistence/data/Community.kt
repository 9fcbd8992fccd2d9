package com.quaranix.messenger.android.io.persistence.data

/**
 * A community (workspace) the user can open.
 */
data class Community(
    val id: String,
    val name: String = "",
    /** Anyone may join; a non-public community takes requests and invitations. */
    val isPublic: Boolean = false,
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
)
