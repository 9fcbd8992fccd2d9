package app.datastore

import app.response.DashboardOrderResponseItem
import io.ktor.http.Cookie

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

    @Volatile
    private var order: List<DashboardOrderResponseItem>? = null

    /** A user signed in: the dashboard order kept for the previous user is dropped. */
    fun onUserLogin() {
        order = null
    }

    /** The server's host name ("" before a session is saved). */
    fun getBaseUrl(): String = session?.domain.orEmpty()

    /** True when the session uses the api context (bearer token), false for web (cookie). */
    fun isApiEnabled(): Boolean = session?.isApiContext == true

    fun getAuthToken(): String = session?.accessToken.orEmpty()

    /** The CSRF token of the web session. */
    fun getSessionToken(): String = session?.csrfToken.orEmpty()

    /** The session's cookies, each "name=value" (attributes after ';' dropped). */
    fun getCookies(): List<Cookie> = session?.cookies.orEmpty()
        .map { it.substringBefore(';') }
        .filter { it.contains('=') }
        .map { Cookie(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }

    /** Keeps the dashboard's section order for readOrder. */
    fun saveOrder(items: List<DashboardOrderResponseItem>) {
        order = items
    }

    fun readOrder(): List<DashboardOrderResponseItem>? = order

    data class Session(val domain: String, val accessToken: String, val csrfToken: String, val cookies: List<String>, val userId: String, val isApiContext: Boolean)
}
