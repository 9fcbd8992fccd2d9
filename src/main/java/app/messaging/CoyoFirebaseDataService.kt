package app.messaging

/**
 * The push-message data the app received, made by AppComponent for SyncScope.
 */
class CoyoFirebaseDataService
