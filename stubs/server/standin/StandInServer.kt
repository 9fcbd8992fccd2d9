package standin

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Stand-in for the company's intranet server, which can't be had: a small HTTPS server on this
 * machine that does the server's part of sign-in and session handling for real, with its state in
 * memory, seeded from users.json beside this file.
 *
 * - Paths are /{api|web}/...: POST auth/login (form; sets the COYOSESSION cookie), POST
 *   auth/token (form; grant_type password, refresh_token or authorization_code gives bearer tokens), GET csrf,
 *   POST auth/logout, GET terms, GET users/me, GET users, POST users/{id}/devices, PUT users/{id}/password, GET mobile/settings,
 *   GET users/me/permissions (each user's global permissions from users.json), GET social-reactions (the kinds with their emoji; none while reactions are off), GET settings.
 *   The news routes (articles, likes, subscriptions, comments, poll votes) are NewsStandIn's.
 *   The chat routes (channels, messages, read state) are ChannelsStandIn's; the STOMP WebSocket is StompStandIn's.
 *   GET users with the colleagues' details, users/new, users/{id}, follows and user reports are PeopleStandIn's.
 *   GET /f/login and POST auth/sso (single sign-on) are WebLoginStandIn's.
 * - The web context authenticates by COYOSESSION cookie (and X-CSRF-Token on writes), the api
 *   context by bearer token; unknown or expired credentials get 401.
 * - Switches for tests: maintenance (every answer 503), minClientVersion (older X-Client-Version
 *   gets 400 MESSENGER_VERSION_OUTDATED), expireAccessTokens().
 *
 * The app builds https://{domain}/ on port 443, so the server also runs an HTTP CONNECT proxy that
 * tunnels every connection to it; proxySelector() routes a client there. The certificate is made
 * at start; trustStore is a PKCS12 file with it (password "changeit") for javax.net.ssl.trustStore.
 */
class StandInServer(private val usersFile: File = File("stubs/server/standin/users.json")) {

    class User(val id: String, val username: String, var password: String, val displayName: String, val email: String, val slug: String,
        var permissions: Set<String> = emptySet())

    class Session(val userId: String, val csrfToken: String)

    class AccessToken(val userId: String, var expiresAt: Long)

    class Call(val method: String, val path: String, val headers: Map<String, List<String>>)

    private val moshi = Moshi.Builder().build()
    internal val json = moshi.adapter<Any>(Any::class.java)

    val users = ConcurrentHashMap<String, User>()
    val sessions = ConcurrentHashMap<String, Session>()
    val accessTokens = ConcurrentHashMap<String, AccessToken>()
    val refreshTokens = ConcurrentHashMap<String, String>()
    /** Push devices by user id: device name to push token. */
    val devices = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** Every request as it arrived, oldest first. */
    val calls = CopyOnWriteArrayList<Call>()
    /** Blog articles, apps, likes, subscriptions, comments and poll votes. */
    val news = NewsStandIn(json)
    /** The web sign-in page (GET /f/login) and single sign-on (POST auth/sso, authorization codes). */
    val webLogin = WebLoginStandIn(users)
    /** Communities, pages, events and profile bios. */
    val spaces = SpacesStandIn(json)
    /** The STOMP WebSocket endpoint. */
    val stomp = StompStandIn(this, json::toJson)
    /** Files uploaded to chat channels. */
    val attachments = AttachmentsStandIn(this)
    /** Chat channels with their members, messages and read state. */
    val chat = ChannelsStandIn(this)

    val newChat = NewChatStandIn(this)
    /** The dashboard's sections, the launchpad, landing pages, feed tabs and content languages. */
    val home = HomeStandIn(json, news, spaces)

    val widgets = WidgetsStandIn(this)
    /** Each user's activity notifications. */
    val notifications = NotificationsStandIn(users)
    /** Timeline items with their likes, subscriptions, bookmarks, read marks and reports. */
    val timeline = TimelineStandIn(json, users) { event ->
        users.values.forEach { stomp.publish(TimelineStandIn.DESTINATION, event, it.id, it.id) }
    }
    /** Global, community and page search over the users, spaces, articles and timeline items. */
    val search = SearchStandIn(users, spaces, news, timeline)
    /** Colleagues' details, follows and reports on users. */
    val people = PeopleStandIn(this, json)
    /** The pushes the server sends to the registered devices. */
    val push = PushStandIn(this, json::toJson)
    /** File libraries: folders and files with their bytes. */
    val documents by lazy { DocumentsStandIn(users) }
    /** Wiki apps: their articles as a tree. */
    val wiki by lazy { WikiStandIn(users, news) }
    /** Comments on timeline items, the details screens' seeded items, new posts. */
    val details = DetailsStandIn(json, timeline, news)
    /** Tracked foreground time and analytics events. */
    val analytics = AnalyticsStandIn(json)
    val translations = TranslationStandIn(json)

    @Volatile var maintenance = false
    @Volatile var minClientVersion: String? = null
    @Volatile var accessTokenLifetimeMillis = 10 * 60 * 1000L
    /** The terms of use that GET terms serves (title and HTML content); readable before sign-in. */
    @Volatile var terms = mapOf("title" to "Terms of use", "content" to "<p>Use the intranet fairly.</p>")
    /** The network's settings that GET settings serves (a test switch: change a value before the app syncs); one left out keeps the app's default. */
    val settings = ConcurrentHashMap<String, Any>(mapOf("termsRequired" to false, "hasToAgreeTerms" to false,
        "backendVersion" to mapOf("major" to 22, "minor" to 4, "patch" to 1), "passwordPattern" to ".{8,}",
        "appLockRestricted" to false, "appPasswordComplexity" to "LOW", "forcedBiometricUnlock" to false,
        "chatFileUploadBlocked" to false, "launchpadActive" to true, "kudos" to true, "hrIntegrated" to true,
        "timeOffServiceDomain" to "hr.example", "reactionsEnabled" to false, "newColleaguesEnabled" to false))
    /** Ids of the users who must change their password; a change takes the user off. */
    val passwordChangeEnforced: MutableSet<String> = ConcurrentHashMap.newKeySet()

    lateinit var domain: String
        private set
    lateinit var trustStore: File
        private set
    private lateinit var https: HttpsServer
    private lateinit var tunnel: ServerSocket
    val httpsPort get() = https.address.port
    val proxyPort get() = tunnel.localPort
    val baseUrl get() = "https://$domain/"

    fun start(port: Int = 0, proxyPort: Int = 0, domain: String = "localhost"): StandInServer {
        this.domain = domain
        loadUsers()
        val certificate = HeldCertificate.Builder()
            .commonName(domain)
            .addSubjectAlternativeName(domain)
            .addSubjectAlternativeName("localhost")
            .build()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate)
        }
        trustStore = File.createTempFile("stand-in-trust", ".p12").apply {
            deleteOnExit()
            outputStream().use { keyStore.store(it, "changeit".toCharArray()) }
        }
        val serverTls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        https = HttpsServer.create(InetSocketAddress("localhost", port), 0)
        https.httpsConfigurator = HttpsConfigurator(serverTls.sslContext())
        https.executor = Executors.newCachedThreadPool()
        https.createContext("/") { exchange -> exchange.use { handle(it) } }
        https.start()
        stomp.bind(serverTls.sslContext(), HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslContext(), httpsPort)
        tunnel = ServerSocket(proxyPort, 50, java.net.InetAddress.getByName("localhost"))
        Thread({ acceptTunnels() }, "stand-in-proxy").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        https.stop(0)
        tunnel.close()
    }

    /** Routes every connection through this server's CONNECT proxy. */
    fun proxySelector(): ProxySelector = object : ProxySelector() {
        override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("localhost", proxyPort)))
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: java.io.IOException?) = Unit
    }

    fun expireAccessTokens() {
        accessTokens.values.forEach { it.expiresAt = 0 }
    }

    private fun loadUsers() {
        val type = Types.newParameterizedType(List::class.java, Map::class.java)
        val list = moshi.adapter<List<Map<String, String>>>(type).fromJson(usersFile.readText())!!
        list.forEach {
            users[it.getValue("username")] = User(it.getValue("id"), it.getValue("username"), it.getValue("password"),
                it.getValue("displayName"), it.getValue("email"), it.getValue("slug"), it["permissions"].orEmpty().split(' ').toSet())
        }
    }

    private fun handle(exchange: HttpExchange) {
        calls.add(Call(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.toMap()))
        if (maintenance) return exchange.send(503, mapOf("message" to "The server is in maintenance"))
        val version = exchange.requestHeaders.getFirst("X-Client-Version")
        val min = minClientVersion
        if (min != null && (version == null || compareVersions(version, min) < 0)) {
            return exchange.send(400, mapOf("errorStatus" to "MESSENGER_VERSION_OUTDATED", "message" to "Please update the app"))
        }
        if (exchange.requestMethod == "GET" && exchange.requestURI.path == "/f/login") return webLogin.loginPage(exchange)
        val segments = exchange.requestURI.path.trim('/').split('/')
        val context = segments[0]
        if (context != "api" && context != "web") return exchange.send(404, mapOf("message" to "Not found"))
        val route = segments.drop(1).joinToString("/")
        val method = exchange.requestMethod
        when {
            method == "POST" && route == "auth/login" -> login(exchange)
            method == "POST" && route == "auth/token" -> token(exchange)
            method == "POST" && route == "auth/sso" -> webLogin.sso(exchange, exchange.form())
            method == "GET" && route == "csrf" -> csrf(exchange)
            method == "GET" && route == "keycloak/features" -> exchange.send(200, mapOf("mobile" to mapOf("enabled" to false)))
            method == "GET" && route == "terms" -> exchange.send(200, terms)
            method == "GET" && segments.size == 3 && segments[1] == "images" -> timeline.image(exchange, segments[2])
            method == "GET" && segments.size == 5 && segments[1] == "channels" && segments[3] == "files" && attachments.image(exchange, segments[2], segments[4]) -> Unit
            else -> {
                val user = authenticate(exchange, context) ?: return exchange.send(401, mapOf("message" to "Unauthorized"))
                when {
                    method == "POST" && route == "auth/logout" -> logout(exchange)
                    method == "GET" && route == "users/me" -> exchange.send(200, profile(user))
                    method == "GET" && route == "users/me/permissions" -> exchange.send(200, user.permissions.sorted())
                    method == "GET" && route == "social-reactions" -> exchange.send(200, REACTIONS.filter { settings["reactionsEnabled"] == true }.map { (kind, emoji) -> mapOf("reactionType" to kind, "fallbackUnicode" to emoji) })
                    method == "GET" && route == "settings" -> exchange.send(200, settings + ("passwordChangeEnforced" to (user.id in passwordChangeEnforced)))
                    people.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    method == "GET" && route == "users" -> exchange.send(200, users.values.sortedBy { it.id }.map(::profile))
                    method == "POST" && segments.size == 4 && segments[1] == "users" && segments[3] == "devices" -> registerDevice(exchange, user, segments[2])
                    method == "GET" && route == "mobile/settings" -> exchange.send(200, DASHBOARD_ORDER)
                    method == "PUT" && segments.size == 4 && segments[1] == "users" && segments[3] == "password" -> changePassword(exchange, user, segments[2])
                    widgets.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    home.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    details.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    timeline.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    news.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    spaces.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    newChat.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    attachments.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    chat.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    notifications.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    search.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    documents.handle(exchange, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    wiki.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    analytics.handle(exchange, user, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    translations.handle(exchange, segments.drop(1)) { code, body -> exchange.send(code, body) } -> Unit
                    else -> exchange.send(404, mapOf("message" to "Not found"))
                }
            }
        }
    }

    private fun login(exchange: HttpExchange) {
        val form = exchange.form()
        val user = users[form["username"].orEmpty()]
        if (user == null || user.password != form["password"]) {
            return exchange.send(401, mapOf("errorStatus" to "INVALID_CREDENTIALS", "message" to "Wrong user name or password"))
        }
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = Session(user.id, UUID.randomUUID().toString())
        exchange.responseHeaders.add("Set-Cookie", "COYOSESSION=$sessionId; Path=/; Secure; HttpOnly")
        exchange.send(200, profile(user))
    }

    private fun token(exchange: HttpExchange) {
        val form = exchange.form()
        val userId = when (form["grant_type"]) {
            "password" -> users[form["username"].orEmpty()]?.takeIf { it.password == form["password"] }?.id
            "refresh_token" -> refreshTokens.remove(form["refresh_token"].orEmpty())
            "authorization_code" -> webLogin.redeem(form["code"].orEmpty())
            else -> null
        } ?: return exchange.send(400, mapOf("error" to "invalid_grant"))
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = AccessToken(userId, System.currentTimeMillis() + accessTokenLifetimeMillis)
        refreshTokens[refresh] = userId
        exchange.send(200, mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "bearer"))
    }

    private fun csrf(exchange: HttpExchange) {
        val session = exchange.session() ?: return exchange.send(401, mapOf("message" to "No session"))
        exchange.send(200, mapOf("token" to session.csrfToken))
    }

    private fun logout(exchange: HttpExchange) {
        exchange.cookie("COYOSESSION")?.let { sessions.remove(it) }
        exchange.bearer()?.let { accessTokens.remove(it) }
        exchange.send(200, emptyMap<String, String>())
    }

    /** Takes a new password when the old one is right (JSON body oldPassword, newPassword). */
    private fun changePassword(exchange: HttpExchange, user: User, userId: String) {
        if (userId != user.id) return exchange.send(403, mapOf("message" to "Forbidden"))
        @Suppress("UNCHECKED_CAST")
        val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
        val old = body?.get("oldPassword") as? String
        val new = body?.get("newPassword") as? String
        if (old == null || new.isNullOrEmpty()) return exchange.send(400, mapOf("message" to "oldPassword and newPassword are required"))
        if (old != user.password) return exchange.send(400, mapOf("errorStatus" to "WRONG_PASSWORD", "message" to "The current password is wrong"))
        user.password = new
        passwordChangeEnforced.remove(user.id)
        exchange.send(200, emptyMap<String, String>())
    }

    private fun registerDevice(exchange: HttpExchange, user: User, userId: String) {
        if (userId != user.id) return exchange.send(403, mapOf("message" to "Forbidden"))
        @Suppress("UNCHECKED_CAST")
        val body = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
        val name = body?.get("deviceName") as? String
        val token = body?.get("pushToken") as? String
        if (name == null || token == null) return exchange.send(400, mapOf("message" to "deviceName and pushToken are required"))
        devices.getOrPut(user.id) { ConcurrentHashMap() }[name] = token
        exchange.send(200, emptyMap<String, String>())
    }

    /** The web context needs the session cookie, and on writes its CSRF token; api a live bearer token. */
    private fun authenticate(exchange: HttpExchange, context: String): User? {
        val userId = if (context == "web") {
            val session = exchange.session() ?: return null
            if (exchange.requestMethod != "GET" && exchange.requestHeaders.getFirst("X-CSRF-Token") != session.csrfToken) return null
            session.userId
        } else {
            val token = accessTokens[exchange.bearer() ?: return null] ?: return null
            if (token.expiresAt < System.currentTimeMillis()) return null
            token.userId
        }
        return users.values.firstOrNull { it.id == userId }
    }

    private fun profile(user: User) = mapOf("id" to user.id, "slug" to user.slug, "displayName" to user.displayName, "email" to user.email)

    private fun HttpExchange.session() = cookie("COYOSESSION")?.let { sessions[it] }

    private fun HttpExchange.cookie(name: String): String? = requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }
        .map { it.trim() }
        .firstOrNull { it.startsWith("$name=") }
        ?.substringAfter('=')

    private fun HttpExchange.bearer() = requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)

    private fun HttpExchange.form(): Map<String, String> = requestBody.readBytes().decodeToString()
        .split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun HttpExchange.send(code: Int, body: Any) {
        val bytes = json.toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /** Answers each CONNECT with 200 and then pipes the bytes to the HTTPS port. */
    private fun acceptTunnels() {
        while (!tunnel.isClosed) {
            val client = try { tunnel.accept() } catch (e: java.io.IOException) { return }
            Thread {
                client.use {
                    val input = client.getInputStream()
                    val head = StringBuilder()
                    while (!head.endsWith("\r\n\r\n")) {
                        val b = input.read()
                        if (b < 0) return@Thread
                        head.append(b.toChar())
                    }
                    if (!head.startsWith("CONNECT ")) {
                        client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".toByteArray())
                        return@Thread
                    }
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                    stomp.tunnel(client)
                }
            }.apply { isDaemon = true }.start()
        }
    }

    internal fun pipe(from: InputStream, to: OutputStream) {
        try {
            from.copyTo(to)
            to.flush()
        } catch (e: java.io.IOException) {
            // the other side closed
        } finally {
            try { to.close() } catch (e: java.io.IOException) { }
        }
    }

    companion object {
        /** The reaction kinds with the emoji each shows as. */
        val REACTIONS = mapOf("LIKE" to "\uD83D\uDC4D", "APPLAUSE" to "\uD83D\uDC4F", "INSIGHTFUL" to "\uD83D\uDCA1", "LAUGHING" to "\uD83D\uDE02")
        /** The dashboard sections in the order the app shows them. */
        val DASHBOARD_ORDER = listOf("launchpad", "news", "upcoming-events", "my-pages", "my-communities", "recent-content", "trending-articles", "time-off")
            .map { mapOf("id" to it, "name" to it, "active" to true, "title" to it.replace('-', ' ').replaceFirstChar { c -> c.uppercase() }) }
    }
}

/**
 * Runs the stand-in as its own process: HTTPS on 8443, the CONNECT proxy on 8444 (or the ports
 * given), domain localhost. Point the app at it with the domain setting "localhost" and the JVM
 * options it prints.
 */
fun main(args: Array<String>) {
    val server = StandInServer().start(
        port = args.getOrNull(0)?.toInt() ?: 8443,
        proxyPort = args.getOrNull(1)?.toInt() ?: 8444
    )
    println("Stand-in server on ${server.baseUrl} (HTTPS port ${server.httpsPort})")
    println("JVM options for the app: -Dhttps.proxyHost=localhost -Dhttps.proxyPort=${server.proxyPort} " +
        "-Djavax.net.ssl.trustStore=${server.trustStore} -Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=changeit")
    Thread.currentThread().join()
}
