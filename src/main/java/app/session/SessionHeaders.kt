package app.session

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * Signs a shared-client request for the session: the api context sends the bearer token, the web
 * context its cookies and the CSRF token. Empty values are left out.
 */
fun HttpRequestBuilder.applySessionHeaders(isApiEnabled: Boolean, authToken: String, sessionToken: String, cookies: String) {
    if (isApiEnabled) {
        if (authToken.isNotEmpty()) header("Authorization", "Bearer $authToken")
    } else {
        if (sessionToken.isNotEmpty()) header("X-CSRF-Token", sessionToken)
        if (cookies.isNotEmpty()) header("Cookie", cookies)
    }
}
