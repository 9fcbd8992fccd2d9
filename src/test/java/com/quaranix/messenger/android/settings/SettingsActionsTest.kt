/*
 * Checks what each row of the settings screen opens. The top-level StandInRule.settings extension
 * launches home, switches to the More tab, waits for the settings entry to have text and clicks
 * it. tap clicks a row by view id and returns the next intent started by the activity or else by
 * the application. The passcode test goes on from the security row into SecurityActivity,
 * recreates it, enters passcodes and then advances the main looper until the lock screen is
 * started.
 */
package com.quaranix.messenger.android.settings

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import java.time.Duration
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, opened from home's More tab (the user signed in first). */
fun StandInRule.settings(): SettingsActivity {
    val home = launchHome()
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
    // The safe calls keep the wait going while the settings entry is missing or still has no text.
    waitFor("the More tab") { home.findViewById<TextView>(R.id.menuSettings)?.text?.isNotEmpty() == true }
    home.findViewById<TextView>(R.id.menuSettings).performClick()
    return next(home)
}

/** G1 the settings screen's actions, opened from the More tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    private fun SettingsActivity.tap(row: Int): Intent {
        findViewById<android.view.View>(row).performClick()
        var started: Intent? = null
        // Either queue may hold the intent; the activity's is tried first, and the wait keeps
        // polling while both are empty.
        standIn.waitFor("an intent") { started = shadowOf(this).nextStartedActivity ?: shadowOf(application).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun rowsOpenLicencesFeedbackMailNotificationsAndSecurity() {
        // Set before the screen opens; the last test shows the security row hidden without it.
        standIn.setting("appLockRestricted" to true)
        val settings = standIn.settings()

        assertEquals("com.google.android.gms.oss.licenses.OssLicensesMenuActivity", settings.tap(R.id.licensesSettings).component!!.className)

        val chooser = settings.tap(R.id.sendFeedbackSettings)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.data.toString())
        assertArrayEquals(arrayOf("feedback@vendor.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The feedback text must carry the server's domain and the user id joined by " / ".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(standIn.server.domain + " / u-anna"))

        val notifications = settings.tap(R.id.pushNotificationsLayout)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.action)
        assertEquals("com.quaranix.JoDi.engage.android", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"))

        val security = settings.tap(R.id.securitySettings)
        assertEquals("com.quaranix.messenger.android.feature.settings.password.SecurityActivity", security.component!!.className)
        // The getter's default is true, so this passes only if the extra is present and false.
        assertFalse(security.getBooleanExtra("key_force_unlock", true))
    }

    /** The legal note and privacy policy open their addresses, the terms their screen to read only. */
    @Test
    fun legalPrivacyAndTermsRowsOpenTheirTargets() {
        val settings = standIn.settings()
        assertEquals("https://www.example.com/legal", settings.tap(R.id.legalNoteSettings).dataString)
        assertEquals("https://www.example.com/privacy", settings.tap(R.id.dataProtectionSettings).dataString)
        val terms = settings.tap(R.id.termsSettings)
        // The class name and the flag are compared as one pair; the flag's default is false, so it
        // must be set to true.
        assertEquals(AcceptTermsActivity::class.java.name to true, terms.component!!.className to terms.getBooleanExtra("show_only_terms", false))
    }

    /** L6: a new passcode is typed twice (entries that differ start over) and stored; once the app locks, it asks for it. */
    @Test
    fun newPasscodeIsStoredAndTheLockAsksForIt() {
        standIn.setting("appLockRestricted" to true)
        // A rotation keeps the screen asking for a new passcode
        val security = standIn.controllerOf(standIn.open<SecurityActivity>(standIn.settings().tap(R.id.securitySettings))).recreate().get()
        val pin = security.findViewById<EditText>(R.id.inputPin)
        // Each setText is one entry: 2468 followed by 1357 differs and shows the error, while 1357
        // twice matches and finishes the screen.
        listOf("2468", "1357").forEach(pin::setText)
        assertEquals("The entries differ. Try again.", security.findViewById<TextView>(R.id.passwordError).text.toString())
        listOf("1357", "1357").forEach(pin::setText)
        assertTrue(security.isFinishing)

        // Ten minutes of main-looper time pass, after which the lock screen's intent is read from
        // the application's queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val lock = standIn.open<SecurityActivity>(shadowOf(standIn.app).nextStartedActivity)
        assertEquals("Enter your passcode", lock.findViewById<TextView>(R.id.passwordTitle).text.toString())
        // Entering the passcode stored above finishes the lock screen.
        lock.findViewById<EditText>(R.id.inputPin).setText("1357")
        assertTrue(lock.isFinishing)
    }

    /** Without an app lock the network asks for, and none set, there is no security row; push off says so. */
    @Test
    fun securityAndPushRowsFollowTheNetwork() {
        standIn.setting("pushActivated" to false)
        val settings = standIn.settings()
        // isShown is false for a view that is gone, invisible or under a hidden parent, so any of
        // these passes.
        assertFalse(settings.findViewById<android.view.View>(R.id.securitySettings).isShown)
        val push = settings.getBinding().pushNotificationsLayout
        assertEquals("Push notifications are disabled for this network.", push.tvSubtitle.text.toString())
    }
}
