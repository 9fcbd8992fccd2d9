/*
 * Runs web login and the SSO callback from the launcher under Robolectric, talking to the rule's
 * server over HTTP through browser, an OkHttp client kept apart from the app's. For web login the
 * test does the login page's work itself: it posts credentials and copies the session cookie into
 * CookieManager. It then hands a request carrying client and user headers to the web view client's
 * shouldInterceptRequest and posts a message through the JavaScript bridge. For SSO,
 * openSsoCallback posts to the identity endpoint, turns the 302's Location into the intent a
 * browser would send and launches the activity that intent resolves to. Each test then checks
 * prefs, the server's records and which activity was started next.
 */
package com.quaranix.messenger.android.onboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.datastore.SharedDataStore
import app.di.AppComponent
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import common.WebLoginFrontendInterface
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * L2 (web login) and L3 (SSO callback) from the app's start against the stand-in server. The web
 * view runs no script here: the test does what the stand-in's /f/login page does.
 */
@RunWith(RobolectricTestRunner::class)
class WebAndSsoLoginTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    /**
     * Getters, so each use reads the current application context and its default preferences.
     */
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /** What the browser or the sign-in page use: a client of its own, not the app's. */
    private val browser by lazy { OkHttpClient.Builder().followRedirects(false).build() }

    /** Starts the app from its launcher; signed out, it opens the sign-in. */
    private fun startApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the launch work posted to the main looper, whose routing must have started
        // onboarding for a signed-out app.
        ShadowLooper.idleMainLooper()
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Every wait here shares one label and a limit of 10_000 passed to the rule.
     */
    private fun waitFor(condition: () -> Boolean) = standIn.waitFor("the condition", 10_000, condition)

    /**
     * nextStartedActivity removes what it returns, so each call sees only the starts since the
     * previous call, or null if there were none.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun webLoginStoresTheSessionAndRoutesHome() {
        // A previous user's data, which the new user must not inherit
        prefs.edit().putString("userId", "u-ben").putStringSet("global_permissions", setOf("LIKE")).commit()
        startApp()
        // The login screen is built directly rather than reached through onboarding's buttons.
        val activity = Robolectric.buildActivity(WebLoginActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_login_web_view)
        assertEquals("https://localhost/f/login", shadowOf(webView).lastLoadedUrl)
        // No script runs in the web view, so the page is fetched and checked for the bridge call
        // that the test makes in its place.
        val page = browser.newCall(Request.Builder().url("https://localhost/f/login").build()).execute().body!!.string()
        assertTrue(page.contains("AndroidJavascriptBridge.postMessage"))
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidJavascriptBridge") as WebLoginFrontendInterface

        // The page signs in; the web view keeps the session cookie.
        val login = browser.newCall(Request.Builder().url("https://localhost/web/auth/login")
            .post(FormBody.Builder().add("username", "anna").add("password", "anna-secret").build()).build()).execute()
        assertEquals(200, login.code)
        // Stores the session cookie where the web view's requests would find it.
        CookieManager.getInstance().setCookie("https://localhost/", login.header("Set-Cookie"))
        // Its next request names the client and the signed-in user (on the web view's own thread).
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://localhost/web/users/me")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf("X-Coyo-Client-ID" to "client-7", "X-Coyo-Current-User" to "u-anna")
        }
        // Runs on a thread of its own and is awaited with get, so an exception inside the hook
        // fails the test.
        Executors.newSingleThreadExecutor().submit { shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request) }.get()
        assertEquals("u-anna", prefs.getString("userId", null))
        assertEquals("client-7", prefs.getString("client_id", null))
        // The permissions of the user stored before the start are gone.
        assertTrue(prefs.getStringSet("global_permissions", emptySet())!!.isEmpty())

        bridge.postMessage("""{"email":"anna@intranet.test","slug":"anna-berg"}""")
        // The bridge message completes the login, and the activity closes itself.
        waitFor { activity.isFinishing }

        assertTrue(prefs.getBoolean("logged_in", false))
        // single fails unless the server holds exactly one session, the one this login created.
        val session = server.sessions.values.single()
        assertEquals(session.csrfToken, prefs.getString("csrf_token", null))
        // Reads the stored session from the app's dependency graph; its cookies must include the
        // server's session cookie.
        val saved = ((app.generatedComponent() as AppComponent).sharedDataStoreProvider.get() as SharedDataStore).session!!
        assertEquals("u-anna", saved.userId)
        assertTrue(saved.cookies.any { it.startsWith("COYOSESSION=") })
        // The launcher routes on to home.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Launching MainActivity with the intent it was started with, then idling, shows that a
        // logged-in start routes to home.
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    /** The browser's part: signs in at the identity provider and follows the redirect into the app. */
    private fun openSsoCallback(username: String, password: String): ReceiveSsoCallbackActivity {
        val answer = browser.newCall(Request.Builder().url("https://localhost/web/auth/sso").post(FormBody.Builder()
            .add("username", username).add("password", password)
            .add("redirect_uri", "com.quaranix.jodi.engage.android://sso/callback").add("state", "st-42").build()).build()).execute()
        // The identity endpoint answers with a redirect whose Location is the app's callback URI.
        assertEquals(302, answer.code)
        // ACTION_VIEW with the browsable category is what a browser sends for a custom-scheme
        // link, so resolving it checks that the manifest routes the callback to this activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)
        assertEquals(ReceiveSsoCallbackActivity::class.java.name, target!!.activityInfo.name)
        // The state sent to the endpoint must come back on the redirect.
        assertEquals("st-42", intent.data!!.getQueryParameter("state"))
        return Robolectric.buildActivity(ReceiveSsoCallbackActivity::class.java, intent).setup().get()
    }

    @Test
    fun ssoCallbackExchangesTheCodeRegistersTheDeviceAndGoesOn() {
        // A fresh install; the app's start stores the push service's token.
        startApp()
        val activity = openSsoCallback("anna", "anna-secret")
        var next: String? = null
        // Polls until the callback activity starts something, keeping the class name it started.
        waitFor { next = nextStarted(); next != null }

        assertEquals(MainActivity::class.java.name, next)
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBoolean("logged_in", false))
        assertTrue(prefs.getBoolean("sso_login", false))
        assertEquals("api", prefs.getString("api_context", null))
        assertEquals("u-anna", prefs.getString("userId", null))
        assertNotNull(server.accessTokens[prefs.getString("access_token", null)])
        // Exactly one device is registered for the user, carrying the push token that the start
        // stored.
        assertEquals(listOf(prefs.getString("firebase_token", null)), server.devices["u-anna"]!!.values.toList())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A refusal shows message, finishes the screen, leaves the app signed out, goes back to
     * onboarding and registers no device.
     */
    private fun assertSsoRefused(activity: Activity, message: Int) {
        waitFor { texts(activity.window.decorView).contains(app.getString(message)) }
        waitFor { activity.isFinishing }
        assertTrue(!prefs.getBoolean("logged_in", false))
        assertEquals(OnBoardingActivity::class.java.name, nextStarted())
        assertTrue(server.devices.isEmpty())
    }

    @Test
    fun deniedSsoShowsItsMessage() {
        startApp()
        // A wrong password is refused with the denied message, and an unknown user below with the
        // not-found message.
        assertSsoRefused(openSsoCallback("anna", "wrong-password"), R.string.shared_sso_login_denied_error)
    }

    @Test
    fun unknownSsoUserShowsItsMessage() {
        startApp()
        assertSsoRefused(openSsoCallback("nobody", "secret"), R.string.shared_sso_user_not_found_error)
    }
}
