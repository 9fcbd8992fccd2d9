package services

/**
 * The chat settings of the signed-in user.
 */
class ChannelSettings
