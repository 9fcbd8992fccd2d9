package base

/**
 * Build facts of the running app.
 */
class AppConfig(val applicationId: String)
