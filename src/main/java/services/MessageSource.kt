package services

/**
 * The source of a channel's messages.
 */
class MessageSource
