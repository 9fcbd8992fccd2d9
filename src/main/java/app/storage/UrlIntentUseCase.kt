package app.storage

/**
 * Turns links tapped in the app into the screens that show them; injected into the timeline
 * screen.
 */
class UrlIntentUseCase
