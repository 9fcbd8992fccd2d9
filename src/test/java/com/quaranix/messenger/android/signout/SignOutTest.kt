package com.quaranix.messenger.android.signout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * L8 sign out, from the launcher with a stored session, through the More menu and through the
 * settings screen, against the stand-in server; B5 the push token dropped with it.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val storage get() = app.sharedPrefsStorage
    private val database get() = (app.generatedComponent() as AppComponent).coyoDatabaseProvider.get() as CoyoDatabase

    /** What a sign-in stores (a session the server holds, its cookie and CSRF token, the user), and a stored message and attachment. */
    private fun storeSignIn() {
        server.sessions["s-anna"] = StandInServer.Session("u-anna", "csrf-anna")
        storage.addCookie("COYOSESSION=s-anna; Path=/; Secure; HttpOnly")
        storage.setCsrfToken("csrf-anna")
        storage.setUserId("u-anna")
        storage.setLoggedIn(true)
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO message (id, channelId, created, hasAttachments, deleted) VALUES (?, ?, 1, 0, 0)", arrayOf("m1", "c1")
        )
        database.openHelper.writableDatabase.execSQL("INSERT INTO attachment (id, name) VALUES (?, ?)", arrayOf("a1", "plan.pdf"))
    }

    private fun waitFor(condition: () -> Boolean) = standIn.waitFor("the condition", 10_000, condition)

    /** The next activity the app starts (waiting up to 10 s), past any other screen than activity. */
    private fun awaitStarted(activity: Class<*>): Intent {
        var found: Intent? = null
        waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component?.className == activity.name) found = it }
            found != null
        }
        return found!!
    }

    private fun open(intent: Intent): Activity = standIn.open(intent)

    /** Home from the launcher, on its More tab. */
    private fun moreMenu(): Activity {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = open(awaitStarted(HomeActivity::class.java))
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
        ShadowLooper.idleMainLooper()
        return home
    }

    private fun assertSignedOut(signIn: Intent) {
        assertTrue(signIn.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // a sync refused after the session ended can open the sign-in before the local data is
        // cleared; the database is cleared last
        waitFor { listOf("message", "attachment").all { table -> database.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) == 0 } } }
        assertTrue(server.sessions.isEmpty())
        assertTrue(server.calls.any { it.path == "/web/auth/logout" })
        assertFalse(storage.isLoggedIn())
        assertEquals(emptyList<String>(), storage.getCookies())
        assertEquals("", storage.getCsrfToken())
        assertEquals("", storage.getUserId())
    }

    /** L8 from the More menu: the server session ends, tokens and local data are gone, sign-in opens. */
    @Test
    fun moreMenuSignOutEndsTheSessionAndOpensSignIn() {
        storeSignIn()
        val signOut = moreMenu().findViewById<TextView>(R.id.menuSignOut)
        assertEquals("Sign out", signOut.text.toString())

        signOut.performClick()

        assertSignedOut(awaitStarted(OnBoardingActivity::class.java))
    }

    /** B5: sign-out drops the push token, so the server sends no later push to it and forgets it. */
    @Test
    fun moreMenuSignOutDropsThePushToken() {
        standIn.waitFor("the push token") { storage.getFirebaseToken().isNotBlank() }
        standIn.signIn()
        val token = storage.getFirebaseToken()
        assertEquals(listOf(token), server.devices["u-anna"]?.values?.toList())

        moreMenu().findViewById<TextView>(R.id.menuSignOut).performClick()
        awaitStarted(OnBoardingActivity::class.java)

        assertEquals("", storage.getFirebaseToken())
        assertEquals(emptyList<Any>(), server.push.pushes(server.chat.write("u-ben", "ch-team", "Still there?")))
        assertEquals(emptyList<String>(), server.devices["u-anna"]?.values?.toList())
    }

    /** L8 from the settings screen's sign-out row (SettingsActionHandler LOGOUT). */
    @Test
    fun settingsSignOutEndsTheSessionAndOpensSignIn() {
        storeSignIn()
        moreMenu().findViewById<TextView>(R.id.menuSettings).performClick()
        val settings = open(awaitStarted(SettingsActivity::class.java))

        settings.findViewById<TextView>(R.id.logoutButton).performClick()

        assertSignedOut(awaitStarted(OnBoardingActivity::class.java))
    }

    /** Without the server (offline, or the session already gone) sign-out still clears the local data. */
    @Test
    fun signOutWorksWhenTheServerIsUnreachable() {
        storeSignIn()
        val signOut = moreMenu().findViewById<TextView>(R.id.menuSignOut)
        server.stop()

        signOut.performClick()

        awaitStarted(OnBoardingActivity::class.java)
        assertFalse(storage.isLoggedIn())
        assertEquals(emptyList<String>(), storage.getCookies())
        database.query("SELECT COUNT(*) FROM message", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
