package app.translation

/**
 * Just-in-time translation of content, made by AppComponent for SyncScope.
 */
class TranslationService
