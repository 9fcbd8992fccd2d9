package data

/**
 * Brings the stored colleagues of a user up to date with the server.
 */
interface ContactSync {
    fun syncContacts(userId: String)
}
