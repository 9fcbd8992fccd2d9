package app.init

/**
 * Process-wide singleton made by AppComponent and held by CoyoApplication.
 */
class AppInitializer
