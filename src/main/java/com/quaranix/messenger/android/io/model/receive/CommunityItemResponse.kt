package com.quaranix.messenger.android.io.model.receive

/** A community in a list answer: the server lists communities as pages. */
typealias CommunityItemResponse = PageItemResponse
