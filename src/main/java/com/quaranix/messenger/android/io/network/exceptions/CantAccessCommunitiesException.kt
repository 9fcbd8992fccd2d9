package com.quaranix.messenger.android.io.network.exceptions

/**
 * The user may not open communities.
 */
class CantAccessCommunitiesException : RuntimeException("The user may not access communities")
