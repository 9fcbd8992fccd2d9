package com.quaranix.messenger.android.io.model.receive

/** The user's subscription to a timeline item; id is null when the user has none. */
data class SubscriptionInfoResponse(val id: String?)
