package evtaria

/**
 * A page list screen whose rows may offer subscribing to a page.
 */
interface OnClickSubscription
