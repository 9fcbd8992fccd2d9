package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in's web sign-in page and single sign-on (part of StandInServer):
 * - GET /f/login: the web sign-in page. Its script signs in with POST /web/auth/login, reads
 *   GET /web/users/me sending X-Coyo-Client-ID and X-Coyo-Current-User (the headers the app's web
 *   view keeps), and hands {email, slug} to the app's AndroidJavascriptBridge.postMessage.
 * - POST /web/auth/sso (form username, password, redirect_uri, state): the identity provider's
 *   sign-in. It answers 302 to redirect_uri with authorization_code, success=true and the state;
 *   or success=false with errorCode SSO_USER_NOT_FOUND (no such user) or SSO_LOGIN_DENIED (wrong
 *   password).
 * - A code is good once and for a minute: redeem() gives its user to POST auth/token
 *   (grant_type=authorization_code).
 */
class WebLoginStandIn(private val users: Map<String, StandInServer.User>) {

    private class Code(val userId: String, val expiresAt: Long)

    private val codes = ConcurrentHashMap<String, Code>()

    fun loginPage(exchange: HttpExchange) {
        val bytes = LOGIN_PAGE.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    fun sso(exchange: HttpExchange, form: Map<String, String>) {
        val redirect = form["redirect_uri"]
        if (redirect.isNullOrEmpty()) {
            exchange.sendResponseHeaders(400, -1)
            return
        }
        val user = users[form["username"].orEmpty()]
        val answer = when {
            user == null -> mapOf("success" to "false", "errorCode" to "SSO_USER_NOT_FOUND")
            user.password != form["password"] -> mapOf("success" to "false", "errorCode" to "SSO_LOGIN_DENIED")
            else -> {
                val code = UUID.randomUUID().toString()
                codes[code] = Code(user.id, System.currentTimeMillis() + 60_000)
                mapOf("authorization_code" to code, "success" to "true")
            }
        } + ("state" to form["state"].orEmpty())
        val query = answer.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        exchange.responseHeaders.add("Location", redirect + (if (redirect.contains('?')) "&" else "?") + query)
        exchange.sendResponseHeaders(302, -1)
    }

    /** The user a code was issued to; null when it is unknown, used or expired. */
    fun redeem(code: String): String? = codes.remove(code)?.takeIf { it.expiresAt >= System.currentTimeMillis() }?.userId

    companion object {
        private val LOGIN_PAGE = """
            <!DOCTYPE html>
            <html><head><meta name="viewport" content="width=device-width"><title>Sign in</title></head>
            <body>
            <form id="login">
              <input name="username" placeholder="User name" autocomplete="username">
              <input name="password" type="password" placeholder="Password" autocomplete="current-password">
              <button type="submit">Sign in</button>
              <p id="error" hidden>Wrong user name or password</p>
            </form>
            <script>
              var clientId = localStorage.getItem('clientId') || (Math.random().toString(36).slice(2) + Date.now().toString(36));
              localStorage.setItem('clientId', clientId);
              document.getElementById('login').onsubmit = function (event) {
                event.preventDefault();
                fetch('/web/auth/login', {method: 'POST', credentials: 'include', headers: {'X-Coyo-Client-ID': clientId},
                    body: new URLSearchParams(new FormData(event.target))})
                  .then(function (r) { if (!r.ok) throw r; return r.json(); })
                  .then(function (user) {
                    return fetch('/web/users/me', {credentials: 'include', headers: {'X-Coyo-Client-ID': clientId, 'X-Coyo-Current-User': user.id}});
                  })
                  .then(function (r) { return r.json(); })
                  .then(function (me) { AndroidJavascriptBridge.postMessage(JSON.stringify({email: me.email, slug: me.slug})); })
                  .catch(function () { document.getElementById('error').hidden = false; });
              };
            </script>
            </body></html>
        """.trimIndent()
    }
}
