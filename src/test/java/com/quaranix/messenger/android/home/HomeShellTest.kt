/*
 * Robolectric tests of the launcher (MainActivity) and HomeActivity. A timeline notification
 * intent is started on the launcher, which opens home; home's bottom tabs and surveys entry follow
 * the settings, and home starts the item's details once. Other tests check that the chosen tab
 * survives a recreate, that browsable links of the server's domain resolve to the launcher and
 * start one screen each, and that a link given while signed out opens after a login on the
 * onboarding screen.
 */
package com.quaranix.messenger.android.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.feed.ActivityNavigator
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.home.HomepageActivity
import androidx.core.view.forEach
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * H1: a signed-in user taps a timeline-item notification; the launcher opens home, whose bottom
 * tabs and surveys entry follow the server's feature switches and which opens the item's details.
 * Links of the domain from outside reach the launcher and open in the app from home, also once a
 * signed-out user has signed in (S2).
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun notificationOpensHomeWithTheTabsTheFeaturesAllow() {
        standIn.signIn()
        // The server has the timeline and the chat switched off, the surveys on
        standIn.setting("timelineEnabled" to false, "channelsEnabled" to false, "insightsEmployee" to true)
        val launcher = Intent(standIn.app, MainActivity::class.java)
            .putExtra("eventType", "TIMELINE_ITEM")
            .putExtra("target", """{"params":{"id":"t1"}}""")
        val home = standIn.next<HomeActivity>(standIn.open<MainActivity>(launcher))

        val tabs = mutableListOf<Int>()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.forEach { tabs.add(it.itemId) }
        // With the timeline and the chat switched off, only HOME, CONTACTS and MORE remain, in
        // that order.
        assertEquals(listOf(HomeTabs.HOME, HomeTabs.CONTACTS, HomeTabs.MORE).map { it.id }, tabs)
        standIn.waitFor("the surveys entry") { home.toolbarBinding.toolbar.menu.findItem(R.id.menuItemSurveys)?.isVisible == true }
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // Home first asks for permissions and then starts the details screen through an explicit
        // intent with no action.
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS", null), opened.map { it.action })
        assertEquals(ActivityNavigator.TIMELINE_DETAILS_ACTIVITY, opened[1].component!!.className)
        assertEquals("t1", opened[1].getStringExtra(ActivityNavigator.EXTRA_TIMELINE_ITEM_ID))
        // Only once: the notification's extra is used up
        home.recreate()
        // After a recreate no intent without an action is started, so the details screen is not
        // opened again.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.action == null })
    }

    @Test
    fun theChosenTabOutlivesARotation() {
        standIn.signIn()
        val home = standIn.launchHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CONTACTS.id
        // Recreated through the activity controller, which returns the new instance; the selected
        // tab must be restored in it.
        val rotated = standIn.controllerOf(home).recreate().get()
        assertEquals(HomeTabs.CONTACTS.id, rotated.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun linksFromOutsideOpenInTheApp() {
        standIn.signIn()
        mapOf(
            "/home/welcome" to HomepageActivity::class.java.name,
            "/pages/company/apps/blog/news/view/a1" to ActivityNavigator.BLOG_ARTICLES_ACTIVITY,
            "/profile/ben-1/info" to ContactDetailsActivity::class.java.name,
        ).forEach { (path, screen) ->
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${standIn.server.domain}$path")).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolving the browsable link through the package manager checks that the manifest
            // routes links of the domain to the launcher.
            val launcher = standIn.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
            assertEquals(MainActivity::class.java.name, launcher)
            // setClassName makes the link explicit, so it is delivered to the launcher resolved
            // above.
            val home = standIn.next<HomeActivity>(standIn.open<MainActivity>(link.setClassName(standIn.app, launcher)))
            val opened = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
            // Exactly one screen is started for each link.
            assertEquals(listOf(screen), opened)
        }
    }

    /** A link given while signed out opens once the user has signed in on the screen the launcher opened. */
    @Test
    fun aLinkGivenSignedOutOpensOnceSignedIn() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${standIn.server.domain}/profile/ben-ortiz/info")).setClass(standIn.app, MainActivity::class.java)
        // While signed out, the launcher opens OnBoardingActivity and the link has to wait.
        val login = standIn.next<OnBoardingActivity>(standIn.open<MainActivity>(link))
        login.findViewById<TextView>(R.id.username_input).text = "anna"
        login.findViewById<TextView>(R.id.password_input).text = "anna-secret"
        login.findViewById<View>(R.id.login_button).performClick()
        // After the login, MainActivity is started again and passes on to home, which then opens
        // the waiting link.
        val home = standIn.next<HomeActivity>(standIn.next<MainActivity>(login))
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(ContactDetailsActivity::class.java.name), opened)
    }
}
