package app.channel

/**
 * A screen that shows indicators (typing, unread) for its channel.
 */
interface Indication
