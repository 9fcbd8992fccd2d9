package app.messaging

/**
 * A place search answer, as the location field gets it.
 */
class GooglePlacesResponse
