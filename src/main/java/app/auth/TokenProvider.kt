package app.auth

/** The session the shared client signs its requests with is the SharedDataStore. */
typealias TokenProvider = app.datastore.SharedDataStore
