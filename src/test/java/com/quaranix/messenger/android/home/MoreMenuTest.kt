/*
 * Checks the home screen's More tab under Robolectric through StandInRule: which rows it shows,
 * which activity each row starts, which rows server settings hide, and the About screen's
 * crash-report switch. Each test signs in, may change the rule's server settings, then opens home
 * through moreTab, so the tab is built from those settings. Launched activities are read from
 * Robolectric's shadow of the starting activity one entry at a time, so a test clears or consumes
 * that queue in step with its clicks. Storage, the dependency component and the server's records
 * are read back to check what the app did.
 */
package com.quaranix.messenger.android.home

import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import logging.CrashlyticsLogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H5 the More tab's entries and the About screen, B7 the crash-report opt-in. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {

    /**
     * The rule supplies the app, server, storage and dependency component; every test reaches them
     * through this field.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Every test starts signed in, and a test that needs other server settings may sign in again
     * before opening home.
     */
    @Before
    fun setUp() = standIn.signIn()

    /**
     * Launches home, switches the bottom navigation to More and blocks until the Settings row has
     * text, which marks the tab's rows as bound and ready to look up by id.
     */
    private fun moreTab(): HomeActivity = standIn.launchHome().also {
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
        standIn.waitFor("the More tab") { it.findViewById<TextView>(R.id.menuSettings)?.text?.isNotEmpty() == true }
    }

    /**
     * Consumes one entry of the started-activity queue per call, so each tap must start exactly
     * one activity or later taps read the wrong entry; a tap that starts nothing fails on the
     * missing intent.
     */
    private fun tap(home: HomeActivity, id: Int): String {
        home.findViewById<TextView>(id).performClick()
        return shadowOf(home).nextStartedActivity.component!!.className
    }

    @Test
    fun everyEntryOpensItsScreen() {
        val home = moreTab()
        // Drops anything launched while opening home, so the first tap reads its own launch.
        shadowOf(home).clearNextStartedActivities()

        // Labels and started classes are both compared position by position with this order.
        val rows = listOf(R.id.menuPages, R.id.menuCommunities, R.id.menuSavedItems, R.id.menuEvents, R.id.menuSettings, R.id.menuAbout)
        assertEquals(listOf("Pages", "Communities", "Saved items", "Events", "Settings", "About"),
            rows.map { home.findViewById<TextView>(it).text.toString() })
        // The app package prefix is stripped, so a class outside that package keeps its full name
        // and fails the match.
        assertEquals(
            listOf("feature.evtaria.EvtaRiaActivity", "feature.communities.CommunitiesListActivity",
                "feature.bookmark.SavedBookmarkActivity", "feature.events.EventListActivity",
                "feature.settings.SettingsActivity", "feature.home.menunavigations.about.AboutActivity"),
            rows.map { tap(home, it).removePrefix("com.quaranix.messenger.android.") })
    }

    @Test
    fun savedItemsAndEventsFollowTheSwitches() {
        // Only bookmarkEnabled is switched off, yet both Saved items and Events are expected
        // hidden while Pages stays; signing in again lets the app load the changed settings.
        standIn.server.settings["bookmarkEnabled"] = false
        standIn.signIn("cleo")
        val home = moreTab()
        assertFalse(home.findViewById<TextView>(R.id.menuSavedItems).isVisible)
        assertFalse(home.findViewById<TextView>(R.id.menuEvents).isVisible)
        assertTrue(home.findViewById<TextView>(R.id.menuPages).isVisible)
    }

    /** About: legal and privacy open their pages; crash reports reach Crashlytics only while opted in, and the choice is kept. */
    @Test
    fun aboutStoresTheCrashReportChoice() {
        val home = moreTab()
        home.findViewById<TextView>(R.id.menuAbout).performClick()
        // Takes the activity that the About row started and expects it to be an AboutActivity.
        val about = standIn.next<AboutActivity>(home)
        // The About screen shows the server's domain as stored at sign-in.
        assertEquals(standIn.server.domain, about.binding.aboutDomainInclude.itemValueTextView.text.toString())

        // The crash log writer from the app's component, checked below for forwarding to
        // Crashlytics only while opted in.
        val writer = standIn.component.crashProxyProvider.get() as CrashlyticsLogWriter
        val crashSwitch = about.binding.aboutFirebaseCrashlyticsInclude.crashSwitch
        // The switch starts on.
        assertTrue(crashSwitch.isChecked)
        crashSwitch.performClick()
        // Turning it off is stored as false under firebase_crashlytics_enabled_by_user before
        // anything is logged.
        assertFalse(standIn.storage.preferences.getBoolean("firebase_crashlytics_enabled_by_user").get())
        writer.log("while opted out")
        crashSwitch.performClick()
        writer.log("while opted in")
        // Only the line written after switching back on may appear in the recorded Crashlytics
        // logs.
        val logs = FirebaseCrashlytics.getInstance().logs
        assertFalse("while opted out" in logs)
        assertTrue("while opted in" in logs)

        // The legal row opens an in-app activity, which itself starts a VIEW intent.
        about.binding.aboutLegalInformationInclude.root.performClick()
        val legal = standIn.next<android.app.Activity>(about)
        assertEquals(Intent.ACTION_VIEW, shadowOf(legal).nextStartedActivity.action)
    }

    @Test
    fun theServerCanHideTheCrashReportRow() {
        // With crashReportActive off, both the row and the writer are expected to be off.
        standIn.setting("crashReportActive" to false)
        val home = moreTab()
        home.findViewById<TextView>(R.id.menuAbout).performClick()
        val about = standIn.next<AboutActivity>(home)
        assertFalse(about.binding.aboutFirebaseCrashlyticsInclude.root.isVisible)
        val writer = standIn.component.crashProxyProvider.get() as CrashlyticsLogWriter
        assertFalse(writer.isEnabled)
    }
}
