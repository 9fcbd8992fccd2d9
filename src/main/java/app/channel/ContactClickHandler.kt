package app.channel

/**
 * A screen whose message list opens the profiles of message senders.
 */
interface ContactClickHandler
