package app.navigation

/**
 * Opens deep links to the app's screens; injected into the timeline screen.
 */
class DeepLinkHandler
