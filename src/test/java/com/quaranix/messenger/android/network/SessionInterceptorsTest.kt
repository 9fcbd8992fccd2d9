/*
 * Runs the app's HttpStack against a StandInServer reached through a JVM-wide proxy selector and
 * trust store, checking client headers, cookies, CSRF tokens, token refresh, and how error answers
 * change the stored session. setUp depends on its order: start the server, point proxy and trust
 * store at it, then build storage with the server's domain and an ErrorHandler before the
 * HttpStack that uses both. Each test signs in first, in the web context through the login call or
 * the api context through a password grant, then changes server state and inspects the server's
 * recorded calls, storage and the activity the app started. tearDown stops the server and puts the
 * saved proxy selector back.
 */
package com.quaranix.messenger.android.network

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datastore.SharedDataStore
import app.error.ErrorCode
import app.error.ErrorHandler
import app.storage.SharedPrefsStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quaranix.messenger.android.io.network.exceptions.AppUpdateForcedException
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import java.net.ProxySelector
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogWriter
import network.HttpStack
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The session rules of the app's HTTP client (HttpStack: RetrofitProvider and the interceptors)
 * against the stand-in server, in both api contexts.
 */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorsTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application
    private lateinit var storage: SharedPrefsStorage
    private lateinit var errorHandler: ErrorHandler
    private lateinit var stack: HttpStack
    /**
     * Read when the test instance is built, before setUp replaces it, so tearDown can restore it.
     */
    private val defaultProxySelector = ProxySelector.getDefault()

    @Before
    fun setUp() {
        server = StandInServer().start()
        // Run settings: the stand-in's proxy and certificate, nothing in the app's TLS code.
        ProxySelector.setDefault(server.proxySelector())
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        app = ApplicationProvider.getApplicationContext()
        val moshi = Moshi.Builder().build()
        storage = SharedPrefsStorage(app.getSharedPreferences("session-test", Context.MODE_PRIVATE), app.resources, moshi)
        storage.setDomain(server.domain)
        errorHandler = ErrorHandler(app, storage)
        // Schedulers.trampoline runs scheduled Rx work at once on the current thread; "Intranet"
        // is what the X-client-type header carries.
        stack = HttpStack(storage, errorHandler, CrashlyticsLogWriter(FirebaseCrashlytics.getInstance()), SharedDataStore(), moshi, Schedulers.trampoline(), "Intranet")
    }

    @After
    fun tearDown() {
        server.stop()
        ProxySelector.setDefault(defaultProxySelector)
    }

    /**
     * Sets api_context to web before calling login; the logged-in flag is set only on a successful
     * answer, and the response is returned so tests can check a refusal.
     */
    private fun signInWeb(username: String = "anna", password: String = "anna-secret") = runBlocking {
        storage.preferenceStore.getString("api_context").set("web")
        val response = stack.onboardApi.login(username, password)
        if (response.isSuccessful) storage.setLoggedIn(true)
        response
    }

    /** Bearer tokens from the server's password grant, sent through the app's client. */
    private fun signInApi() {
        // The token endpoint is called on the stack's own OkHttp client so its interceptors apply;
        // each regex fails with a null error if its token is absent from the body.
        storage.preferenceStore.getString("api_context").set("api")
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ben").add("password", "ben-secret").build()
        val body = stack.okHttpClient.newCall(Request.Builder().url("https://dev.intranet.example/api/auth/token").post(form).build())
            .execute().body!!.string()
        storage.setAccessToken(Regex("\"access_token\":\"([^\"]+)\"").find(body)!!.groupValues[1])
        storage.setRefreshToken(Regex("\"refresh_token\":\"([^\"]+)\"").find(body)!!.groupValues[1])
        storage.setLoggedIn(true)
    }

    /**
     * Consumes the next started activity and returns its class name, or null if none was started.
     */
    private fun startedActivity(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun webSessionCarriesClientHeadersCookieAndCsrfToken() {
        assertTrue(signInWeb().isSuccessful)
        // The COYOSESSION cookie made the client fetch the session's CSRF token
        val session = server.sessions.values.single()
        assertEquals(session.csrfToken, storage.getCsrfToken())

        val me = runBlocking { stack.coyoApi.me() }
        assertEquals("u-anna", me.body()!!.id)
        val device = runBlocking { stack.coyoApi.registerDeviceAsync("u-anna", com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest("Pixel", "push-1")) }
        assertTrue(device.isSuccessful)
        assertEquals("push-1", server.devices["u-anna"]!!["Pixel"])

        // Exactly these four calls in this order, with the CSRF fetch between login and the first
        // API call.
        assertEquals(listOf("/web/auth/login", "/web/csrf", "/web/users/me", "/web/users/u-anna/devices"), server.calls.map { it.path })
        server.calls.forEach {
            assertEquals(listOf("ANDROID"), it.headers["X-client-system"])
            assertEquals(listOf("6.43.0"), it.headers["X-client-version"])
            assertEquals(listOf("Intranet"), it.headers["X-client-type"])
        }
        // The me request (index 2) must carry the session cookie, and the device registration
        // (index 3) the session's CSRF token.
        assertTrue(server.calls[2].headers["Cookie"]!!.single().contains("COYOSESSION="))
        assertEquals(listOf(session.csrfToken), server.calls[3].headers["X-csrf-token"])
    }

    /** A request to the stored domain in the other context goes to the session's context. */
    @Test
    fun requestInTheOtherContextGoesToTheSessionsContext() {
        assertTrue(signInWeb().isSuccessful)
        // The URL names the api path, yet the server records the web path, so the client rewrites
        // the request to the stored context.
        stack.okHttpClient.newCall(Request.Builder().url("https://${server.domain}/api/users/me").build()).execute().close()
        assertEquals("/web/users/me", server.calls.last().path)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        val response = signInWeb(password = "wrong")
        assertEquals(401, response.code())
        assertTrue(response.errorBody()!!.string().contains("Wrong user name or password"))
        // A refused login leaves no session on the server.
        assertTrue(server.sessions.isEmpty())
    }

    @Test
    fun expiredBearerTokenIsRefreshedOnceAndTheRequestRetried() {
        signInApi()
        val oldToken = storage.getAccessToken()
        // Invalidates the issued access tokens while the refresh token still works.
        server.expireAccessTokens()

        val me = runBlocking { stack.coyoApi.me() }

        assertEquals("u-ben", me.body()!!.id)
        assertNotEquals(oldToken, storage.getAccessToken())
        // The sign-in grant, the refused me, a single refresh and the retried me; a second refresh
        // or retry would lengthen this list.
        assertEquals(listOf("/api/auth/token", "/api/users/me", "/api/auth/token", "/api/users/me"), server.calls.map { it.path })
        assertEquals(listOf("Bearer ${storage.getAccessToken()}"), server.calls.last().headers["Authorization"])
    }

    @Test
    fun failedRefreshSignsOutToTheSignInScreen() {
        signInApi()
        server.expireAccessTokens()
        // With refresh tokens gone the refresh fails too, so the client must sign out instead of
        // retrying.
        server.refreshTokens.clear()

        val me = runBlocking { stack.coyoApi.me() }

        assertEquals(401, me.code())
        assertFalse(storage.isLoggedIn())
        // Signing out empties the stored access token.
        assertEquals("", storage.getAccessToken())
        assertEquals("com.quaranix.messenger.android.feature.onboard.OnBoardingActivity", startedActivity())
    }

    @Test
    fun unauthorizedWebSessionSignsOut() {
        signInWeb()
        server.sessions.clear()

        assertEquals(401, runBlocking { stack.coyoApi.me() }.code())
        assertFalse(storage.isLoggedIn())
        assertEquals("com.quaranix.messenger.android.feature.onboard.OnBoardingActivity", startedActivity())
    }

    @Test
    fun outdatedClientOpensTheUpdateScreen() {
        signInWeb()
        // A minimum above the client's 6.43.0 header makes the call throw AppUpdateForcedException
        // instead of returning; handing it to ErrorHandler starts the update screen and leaves the
        // user signed in.
        server.minClientVersion = "7.0.0"
        try {
            runBlocking { stack.coyoApi.me() }
            fail("The outdated client went on")
        } catch (e: AppUpdateForcedException) {
            errorHandler.handle(e)
        }
        assertEquals("com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity", startedActivity())
        assertTrue(storage.isLoggedIn())
    }

    @Test
    fun maintenanceAnswerShowsTheMaintenanceState() {
        signInWeb()
        server.maintenance = true

        assertEquals(503, runBlocking { stack.coyoApi.me() }.code())
        // The error reaches errorHandler.errors only once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ErrorCode.SERVER_MAINTENANCE, errorHandler.errors.value)
        assertTrue(storage.isLoggedIn())
    }

    @Test
    fun unreachableServerBecomesA999Answer() {
        signInWeb()
        // With the server stopped the connection fails, and the client turns that into a 999
        // answer with no body instead of throwing.
        server.stop()

        val me = runBlocking { stack.coyoApi.me() }

        assertEquals(999, me.code())
        assertNull(me.body())
    }
}
