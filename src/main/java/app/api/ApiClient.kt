package app.api

/** The shared module's API client is the MobileApiClient; the Koin definitions name it here. */
typealias ApiClient = app.remote.MobileApiClient
