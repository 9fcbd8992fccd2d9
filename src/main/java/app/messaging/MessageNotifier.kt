package app.messaging

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class MessageNotifier
