package app.db

/**
 * Access to the stored chat messages, made by AppComponent for ChannelMessageScope.
 */
class MessagesDaoWrapper
