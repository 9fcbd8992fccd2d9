package com.quaranix.messenger.android.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.quaranix.messenger.android.feature.home.menunavigations.about.TermsOfServiceActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.settings.settings
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import java.time.Duration
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * L4 terms, L6 app lock and L7 password change, from the launcher (or the screen that opens the
 * job) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun <T : Activity> open(intent: Intent): T = standIn.open(intent)

    /** The screen MainActivity opens first (given a link, if any). */
    private fun <T : Activity> fromLauncher(link: Uri? = null): T = open(shadowOf(open<MainActivity>(Intent(app, MainActivity::class.java).setData(link))).nextStartedActivity)

    private fun waitFor(what: String, condition: () -> Boolean) = standIn.waitFor(what, 10_000, condition)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    // L4 terms

    /** The server requires its terms; the sign-in's sync stores that. */
    private fun signInWithTermsRequired() {
        server.settings["termsRequired"] = true
        standIn.signIn()
    }

    /** The accept flow (MainActivity's terms branch opens it without extras): the server's terms, then accept or decline. */
    @Test
    fun termsShowFromServerAndAcceptOrDeclineCloseTheScreen() {
        signInWithTermsRequired()
        val accept = open<AcceptTermsActivity>(Intent(app, AcceptTermsActivity::class.java))
        waitFor("terms") { accept.findViewById<Toolbar>(R.id.toolbar).title == "Terms of use" }
        assertTrue(shadowOf(accept.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Use the intranet fairly."))
        assertEquals(View.VISIBLE, accept.findViewById<View>(R.id.buttonContainer).visibility)
        accept.findViewById<View>(R.id.acceptButton).performClick()
        assertTrue(accept.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(accept).resultCode)

        val decline = open<AcceptTermsActivity>(Intent(app, AcceptTermsActivity::class.java))
        decline.findViewById<View>(R.id.declineButton).performClick()
        assertTrue(decline.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(decline).resultCode)
    }

    /** In the accept flow the screen closes once the stored requirement is dropped. */
    @Test
    fun termsScreenClosesWhenNoLongerRequired() {
        signInWithTermsRequired()
        val terms = open<AcceptTermsActivity>(Intent(app, AcceptTermsActivity::class.java))
        assertFalse(terms.isFinishing)
        standIn.setting("termsRequired" to false)
        waitFor("the screen to close") { terms.isFinishing }
    }

    /** Home's About shows the required terms' row, which (as settings' TERMS) opens the same screen read-only: no buttons, the flag does not close it. */
    @Test
    fun termsShowOnlyModeHasNoButtons() {
        signInWithTermsRequired()
        val home = standIn.launchHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
        waitFor("the More tab") { home.findViewById<TextView>(R.id.menuAbout)?.text?.isNotEmpty() == true }
        home.findViewById<TextView>(R.id.menuAbout).performClick()
        val about = standIn.next<AboutActivity>(home)
        about.binding.aboutTermsOfServiceInclude.root.performClick()
        val intent = shadowOf(standIn.next<TermsOfServiceActivity>(about)).nextStartedActivity
        assertTrue(intent.getBooleanExtra("show_only_terms", false))
        val terms = open<AcceptTermsActivity>(intent)
        waitFor("terms") { terms.findViewById<Toolbar>(R.id.toolbar).title == "Terms of use" }
        assertEquals(View.GONE, terms.findViewById<View>(R.id.buttonContainer).visibility)
        prefs.edit().putBoolean("system_wide_terms_required", false).commit()
        ShadowLooper.idleMainLooper()
        assertFalse(terms.isFinishing)
    }

    // L6 app lock

    /**
     * Signs in on the login screen the launcher opens, types the new secret twice on settings' security
     * row (the server restricts the app lock and sets its complexity), then idles until the app locks
     * (the screens it opened meanwhile are dropped).
     */
    private fun lockWith(secret: String, complexity: String = "LOW") {
        server.settings += listOf("appPasswordComplexity" to complexity, "appLockRestricted" to true)
        signIn()
        val settings = standIn.settings()
        settings.findViewById<View>(R.id.securitySettings).performClick()
        val security = standIn.next<SecurityActivity>(settings)
        val password = security.findViewById<TextInputLayout>(R.id.inputPassword).editText!!
        repeat(2) {
            if (complexity == "HIGH") password.setText(secret).also { password.onEditorAction(EditorInfo.IME_ACTION_DONE) }
            else security.type(R.id.inputPin, secret)
        }
        assertTrue(security.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        shadowOf(app).clearNextStartedActivities()
    }

    /** A locked start from a link asks for the PIN: a wrong one shows its message, the right one goes on to home, which opens the link; ten idle minutes lock again. */
    @Test
    fun lockedStartAsksForPinAndTimeoutLocksAgain() {
        lockWith("2580")
        val lock = fromLauncher<SecurityActivity>(Uri.parse("https://${server.domain}/profile/ben-ortiz/info"))
        assertEquals(app.getString(R.string.security_enter_passcode), lock.text(R.id.passwordTitle))
        lock.type(R.id.inputPin, "1111")
        assertEquals(app.getString(R.string.security_wrong_passcode), lock.text(R.id.passwordError))
        assertEquals(null, shadowOf(lock).nextStartedActivity)

        lock.type(R.id.inputPin, "2580")
        assertTrue(lock.isFinishing)
        val home = shadowOf(open<MainActivity>(shadowOf(lock).nextStartedActivity)).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        val fromHome = shadowOf(open<HomeActivity>(home))
        assertEquals(listOf(ContactDetailsActivity::class.java.name), generateSequence { fromHome.nextStartedActivity }.mapNotNull { it.component?.className }.toList())

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val again = shadowOf(app).nextStartedActivity
        assertEquals(SecurityActivity::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra(SecurityActivity.KEY_FORCE_UNLOCK, false))
    }

    /** With the HIGH complexity the lock asks for a password, and a wrong one gets the password message. */
    @Test
    fun passwordLockRejectsWrongPassword() {
        lockWith("open sesame", "HIGH")
        val lock = fromLauncher<SecurityActivity>()
        assertEquals(app.getString(R.string.security_enter_password), lock.text(R.id.passwordTitle))
        val input = lock.findViewById<TextInputLayout>(R.id.inputPassword).editText!!
        input.setText("open sesam")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(app.getString(R.string.security_wrong_password), lock.text(R.id.passwordError))
        input.setText("open sesame")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
    }

    // L7 change password

    private fun signIn() {
        val login = fromLauncher<OnBoardingActivity>()
        login.type(R.id.username_input, "anna")
        login.type(R.id.password_input, "anna-secret")
        login.findViewById<View>(R.id.login_button).performClick()
        waitFor("sign-in") { prefs.getBoolean("logged_in", false) }
        waitFor("the route on") { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }

    /** Signs in while the server asks for a password change (with its pattern, at least 8 characters). */
    private fun signInWithEnforcedChange(): OnBoardingActivity {
        server.passwordChangeEnforced += "u-anna"
        signIn()
        val syncer = (app.generatedComponent() as AppComponent).modelSyncerProvider.get() as sync.ModelSyncer
        return fromLauncher<OnBoardingActivity>().also {
            // The launch's sync reads the server's enforced change; the change waits until it is stored.
            waitFor("the launch's sync") { syncer.coroutineContext.job.children.none() }
        }
    }

    private fun OnBoardingActivity.changePassword(old: String, new: String, confirm: String) {
        type(R.id.old_password_input, old)
        type(R.id.new_password_input, new)
        type(R.id.confirm_password_input, confirm)
        findViewById<View>(R.id.change_password_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The enforced change goes to the server: the new password signs in, the old one no longer does. */
    @Test
    fun changedPasswordReplacesTheOldOne() {
        val form = signInWithEnforcedChange()
        form.changePassword("anna-secret", "new-secret-1", "new-secret-1")
        waitFor("the change") { form.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertFalse(prefs.getBoolean("enforce_password_change", true))
        val api = (app.generatedComponent() as AppComponent).onboardApiProvider.get() as OnboardApiInterface
        assertEquals(401, runBlocking { api.login("anna", "anna-secret") }.code())
        assertEquals(200, runBlocking { api.login("anna", "new-secret-1") }.code())
    }

    /** The local checks in their order (confirmation, pattern, reuse) stop the change before any request. */
    @Test
    fun localChecksComeFirstInTheirOrder() {
        val form = signInWithEnforcedChange()
        form.changePassword("anna-secret", "short", "other")
        assertEquals(app.getString(R.string.auth_change_password_do_not_match_error), form.text(R.id.status_text_view))
        form.changePassword("anna-secret", "short", "short")
        assertEquals(app.getString(R.string.auth_change_password_min_length_requirement_error), form.text(R.id.status_text_view))
        form.changePassword("anna-secret", "anna-secret", "anna-secret")
        assertEquals(app.getString(R.string.auth_change_password_generic_error), form.text(R.id.status_text_view))
        assertTrue(server.calls.none { it.method == "PUT" })
        assertEquals("anna-secret", server.users.getValue("anna").password)
    }
}
