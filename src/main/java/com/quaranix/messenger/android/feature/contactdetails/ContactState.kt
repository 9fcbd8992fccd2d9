package com.quaranix.messenger.android.feature.contactdetails

/**
 * The contact request state between the signed-in user and the shown colleague.
 */
enum class ContactState { NONE, APPROVED, TO_WAIT, TO_CONFIRM, IGNORE, WAIT, CONFIRM, REJECTED }
