package com.quaranix.messenger.android.people

import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import app.feed.ActivityNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P3: on the review server a colleague's profile offers "Report user"; the report with its reason
 * reaches the server and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {

    /**
     * The rule runs against a server under this domain, and both tests expect the report item to
     * be offered there.
     */
    @get:Rule
    val standIn = StandInRule(domain = "review.example")

    @Before
    fun setUp() = standIn.signIn()

    @Test
    fun reportFromProfileReachesTheServer() {
        val home = standIn.launchHome()
        ActivityNavigator(home).openProfile("u-cleo", false)
        val profile = standIn.next<ContactDetailsActivity>(home)
        standIn.waitFor("Cleo's profile") { profile.findViewById<EditText>(R.id.edit_name).text.toString() == "Cleo Hart" }
        val shadow = shadowOf(profile)
        assertTrue(optionsMenu(profile).findItem(R.id.menuReportUser).isVisible)

        // The menu click makes the profile start the report activity, which next then returns.
        shadow.clickMenuItem(R.id.menuReportUser)
        val report = standIn.next<ReportUserActivity>(profile)
        val screen = ComposeScreen(report)
        assertTrue(screen.has("Report user"))
        screen.type("Reason", "Spam in every post")
        screen.click("Send")
        standIn.waitFor("the report") { report.isFinishing }
        val sent = standIn.server.people.reports.single()
        // The reporter is the signed-in user, and the reported user is the profile's id.
        assertEquals(listOf("u-anna", "u-cleo", "Spam in every post"), listOf(sent.reporterId, sent.userId, sent.reason))
    }

    @Test
    fun reportWithoutAReasonCanNotBeSent() {
        val home = standIn.launchHome()
        ActivityNavigator(home).openProfile("u-cleo", false)
        val profile = standIn.next<ContactDetailsActivity>(home)
        shadowOf(profile).clickMenuItem(R.id.menuReportUser)
        val report = standIn.next<ReportUserActivity>(profile)
        // The profile is not waited for here; the report screen alone is checked for a disabled
        // Send.
        assertTrue(ComposeScreen(report).node("Send").config.contains(SemanticsProperties.Disabled))
        assertFalse(report.isFinishing)
    }
}
