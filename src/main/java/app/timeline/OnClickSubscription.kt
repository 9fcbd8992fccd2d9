package app.timeline

import app.storage.TimelineUiListItem

/**
 * Subscribes to a timeline item (the bell), or ends the subscription.
 */
fun interface OnClickSubscription {
    fun onSubscribe(item: TimelineUiListItem)
}
