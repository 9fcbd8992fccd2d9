package app.firebase

/**
 * The push service's data of this installation (token and the like) for the screens that take it.
 */
class FirebaseDataService
