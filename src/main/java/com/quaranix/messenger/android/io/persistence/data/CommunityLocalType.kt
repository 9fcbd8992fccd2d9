package com.quaranix.messenger.android.io.persistence.data

/**
 * The community lists: all communities, the user's invitations, the joined ones (tab order).
 */
enum class CommunityLocalType { ALL, INVITATIONS, JOINED }
