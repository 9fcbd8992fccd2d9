package app.datastore

/**
 * The session as the shared (Ktor) client reads it: the interceptors save it here after every
 * cookie or CSRF change.
 */
class SharedDataStore {

    @Volatile
    var session: Session? = null
        private set

    suspend fun save(domain: String, accessToken: String, csrfToken: String, cookies: List<String>, userId: String, isApiContext: Boolean) {
        session = Session(domain, accessToken, csrfToken, cookies, userId, isApiContext)
    }

    data class Session(val domain: String, val accessToken: String, val csrfToken: String, val cookies: List<String>, val userId: String, val isApiContext: Boolean)
}
