package com.quaranix.messenger.android.feature.contactdetails

/**
 * Holds the profile screen whose contact request rows it confirms.
 */
class ContactConfirmListItemHolder(val activity: ContactDetailsActivity)
