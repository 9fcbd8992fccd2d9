package manager

/** The user permissions stand in app.messaging.FeatureRepository; the web sign-in names them here. */
typealias PermissionsManager = app.messaging.FeatureRepository
