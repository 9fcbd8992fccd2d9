package evtaria

import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * A page list screen whose rows offer subscribing to a page.
 */
interface OnClickSubscription {
    /** Subscribes to page, or ends the subscription where there is one. */
    fun onSubscriptionClicked(page: Page)
}
