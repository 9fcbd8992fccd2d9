package app.data

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class FeedScheduler
