package com.quaranix.messenger.android.feature.contactdetails

/** The contact screen marker stands in package contacts; the profile screen names it here. */
typealias ContactActions = contacts.ContactActions
