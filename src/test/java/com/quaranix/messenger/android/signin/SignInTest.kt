package com.quaranix.messenger.android.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.timeline.openTimeline
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * L1 (sign in with user name and password), L5 (a failed token refresh signs out) and S5 (forced
 * update, maintenance), each from the launcher activity under the app's own graph and HTTP client,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val storage get() = app.sharedPrefsStorage
    private val started = mutableListOf<Intent>()

    private fun waitFor(condition: () -> Boolean) = standIn.waitFor("the condition", 10_000, condition)

    /** The first intent the app has started (or starts within 10 s) that matches. */
    private fun awaitStarted(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }
            found = started.firstOrNull(matches)?.also { started.remove(it) }
            found != null
        }
        return found!!
    }

    private fun awaitStarted(activity: Class<*>) = awaitStarted { it.component?.className == activity.name }

    private fun open(intent: Intent): Activity = standIn.open(intent)

    private fun launch() = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun signIn(username: String, password: String): Activity {
        launch()
        val screen = open(awaitStarted(OnBoardingActivity::class.java))
        screen.findViewById<TextView>(R.id.username_input).text = username
        screen.findViewById<TextView>(R.id.password_input).text = password
        screen.findViewById<View>(R.id.login_button).performClick()
        return screen
    }

    /** What a sign-in stores: the cookie and CSRF token of a session the server holds, and the user. */
    private fun storeSignIn() {
        server.sessions["s-anna"] = StandInServer.Session("u-anna", "csrf-anna")
        storage.addCookie("COYOSESSION=s-anna; Path=/; Secure; HttpOnly")
        storage.setCsrfToken("csrf-anna")
        storage.setUserId("u-anna")
        storage.setLoggedIn(true)
    }

    /** L1: the session and user are stored, the sync starts and home opens. */
    @Test
    fun signInStoresTheSessionStartsSyncAndOpensHome() {
        signIn("anna", "anna-secret")

        val routeOn = awaitStarted(MainActivity::class.java)
        val (sessionId, session) = server.sessions.entries.single()
        assertEquals(listOf("COYOSESSION=$sessionId; Path=/; Secure; HttpOnly"), storage.getCookies())
        assertEquals(session.csrfToken, storage.getCsrfToken())
        assertEquals("u-anna", storage.getUserId())
        assertTrue(storage.isLoggedIn())
        // The device is registered for pushes; the second users/me is the sync's, which then fetches the permissions,
        // the Keycloak flag, the reaction kinds, the settings and the chat channels
        assertEquals(listOf("/web/auth/login", "/web/csrf", "/web/users/me", "/web/users/u-anna/devices", "/web/users/me",
            "/web/users/me/permissions", "/web/keycloak/features", "/web/social-reactions", "/web/settings", "/web/channels"),
            server.calls.map { it.path }.take(10))

        open(routeOn)
        assertTrue(open(awaitStarted(HomeActivity::class.java)) is HomeActivity)
    }

    /** The timeline's first row once its posts show, after a password sign-in from the launcher with nothing set by hand. */
    private fun firstTimelineRow(user: String): View {
        signIn(user, "$user-secret")
        awaitStarted(MainActivity::class.java)
        val list = standIn.openTimeline().requireView().findViewById<RecyclerView>(R.id.timelineList)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            list.childCount > 1
        }
        return list.getChildAt(0)
    }

    /** The synced permission (CREATE_TIMELINE_ITEM) shows the composer row, the synced kudos setting its kudos button; with reactions on, their kinds are stored. */
    @Test
    fun syncedPermissionAndSettingShowTheComposerWithKudos() {
        server.settings["reactionsEnabled"] = true
        assertEquals(View.VISIBLE, firstTimelineRow("ben").findViewById<View>(R.id.kudos_button).visibility)
        assertEquals(StandInServer.REACTIONS.keys.toList(), storage.getSocialReactions()!!.map { it.reactionType })
    }

    /** anna may not post: no composer row. */
    @Test
    fun withoutThePermissionTheComposerStaysHidden() {
        assertNull(firstTimelineRow("anna").findViewById<View>(R.id.kudos_button))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val screen = signIn("anna", "wrong")

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast())
        val error = screen.findViewById<TextView>(R.id.login_error_text_view)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.auth_login_error), error.text.toString())
        assertFalse(storage.isLoggedIn())
        assertTrue(server.sessions.isEmpty())
    }

    @Test
    fun emptyFieldIsRefusedWithoutARequest() {
        val screen = signIn("anna", " ")

        val message = app.getString(R.string.auth_login_empty_field_error)
        assertEquals(message, screen.findViewById<TextView>(R.id.login_error_text_view).text.toString())
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        assertTrue(server.calls.none { it.path.endsWith("/auth/login") })
    }

    /** L5: in the api context, a token that can't be refreshed any more signs the user out. */
    @Test
    fun failedTokenRefreshSignsOutToTheSignInScreen() {
        storage.preferenceStore.getString("api_context").set("api")
        storage.setAccessToken("expired-token")
        storage.setRefreshToken("revoked-token")
        storage.setUserId("u-ben")
        storage.setLoggedIn(true)

        // Signed in, the launcher routes to home; the sync on resuming the app meets the expired token
        launch()
        awaitStarted(HomeActivity::class.java)

        awaitStarted(OnBoardingActivity::class.java)
        assertFalse(storage.isLoggedIn())
        assertEquals("", storage.getAccessToken())
        val me = server.calls.first { it.path == "/api/users/me" }
        assertEquals(listOf("Bearer expired-token"), me.headers["Authorization"])
        assertTrue(server.calls.any { it.path == "/api/auth/token" })
    }

    /** S5: a server that refuses this app version opens the update screen, which links to the store. */
    @Test
    fun outdatedAppOpensTheUpdateScreen() {
        storeSignIn()
        server.minClientVersion = "7.0.0"

        launch()
        val update = open(awaitStarted(EnforceAppUpdateActivity::class.java))
        update.findViewById<View>(R.id.updateButton).performClick()

        val store = awaitStarted { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(storage.isLoggedIn())
    }

    /** S5: a server in maintenance puts the badge on home's HOME tab; the user stays signed in. Once the server answers again, home has none. */
    @Test
    fun maintenanceShowsOnTheHomeTab() {
        storeSignIn()
        server.maintenance = true

        launch()
        val home = open(awaitStarted(HomeActivity::class.java))

        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        waitFor { tabs.getBadge(HomeTabs.HOME.id) != null }
        assertTrue(storage.isLoggedIn())

        server.maintenance = false
        launch()
        val again = open(awaitStarted(HomeActivity::class.java)).findViewById<BottomNavigationView>(R.id.bottomNavigation)
        waitFor { again.getBadge(HomeTabs.HOME.id) == null }
    }
}
