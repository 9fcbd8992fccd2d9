package app.messaging

/**
 * A new bearer token is stored.
 */
object RefreshSuccess
