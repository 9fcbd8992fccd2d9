package services

/**
 * Brings a channel's messages up to date with the server.
 */
class MessageSyncer
