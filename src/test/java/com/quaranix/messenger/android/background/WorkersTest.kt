/*
 * Runs the app's background work under WorkTestApp's test WorkManager after a sign-in. One test
 * stores the analytics licence, reports an internet-capable network and leaves the app, then
 * expects a single interval for user anna at the server, the analytics_tracking work succeeded and
 * no tracking left pending. The other releases the delays of the session_check and storage_cleanup
 * work through the test driver: a cache file dated eight days back is removed while a new one
 * stays, and once the stored cookies are deleted the next session check ends the login.
 */
package com.quaranix.messenger.android.background

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.quaranix.messenger.android.StandInRule
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * B3: leaving the app has AnalyticsTrackingWorker send the session's time to the server; the
 * session check and the cache cleanup that the app's start schedules run daily.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkTestApp::class)
class WorkersTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Read on each access; WorkTestApp installed the test WorkManager before the app's start, so
     * this is that instance.
     */
    private val workManager get() = WorkManager.getInstance(standIn.app)

    @Before
    fun setUp() = standIn.signIn()

    @Test
    fun leavingTheAppSendsTheTrackedTimeToTheServer() {
        standIn.storage.preferenceStore.getBoolean("coyo_analytics_license_available").set(true)
        // The device is online (Robolectric's default network has no internet capability)
        val connectivity = standIn.app.getSystemService(ConnectivityManager::class.java)
        // A fresh capabilities object with only the internet capability added.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Attached to the active network, so lookups of the current network's capabilities report
        // internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        standIn.visitHomeAndLeave()

        standIn.waitFor("the tracked time at the server") { standIn.server.analytics.intervals.isNotEmpty() }
        val interval = standIn.server.analytics.intervals.single()
        assertEquals(standIn.server.users.getValue("anna").id, interval.userId)
        assertEquals("mobile-app-android", interval.app)
        // start may equal end; only a start after the end fails.
        assertTrue(!interval.start.isAfter(interval.end))
        // The interval can reach the server before the work's state turns SUCCEEDED, so the state
        // is awaited separately.
        standIn.waitFor("the worker to finish") {
            workManager.getWorkInfosForUniqueWork("analytics_tracking").get().single().state == WorkInfo.State.SUCCEEDED
        }
        val component = standIn.component
        // The cast uses the concrete repository to read pending tracking, which must be empty once
        // sent.
        assertTrue((component.analyticsTimeTrackingProvider.get() as timetracking.TimeTrackingRepository).getPendingTracking().isEmpty())
    }

    @Test
    fun dailyWorkClearsOldCacheFilesAndALoginWithoutCredentials() {
        val old = File(standIn.app.cacheDir, "old.tmp").apply { writeText("old") }
        // Backdated eight days so the cleanup removes it, as the wait below expects; recent.tmp
        // keeps the current time and must survive.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
        val recent = File(standIn.app.cacheDir, "recent.tmp").apply { writeText("recent") }
        val driver = WorkManagerTestInitHelper.getTestDriver(standIn.app)!!
        // single() throws if the start scheduled no session_check work or more than one.
        val sessionCheck = workManager.getWorkInfosForUniqueWork("session_check").get().single().id
        // Releases the initial delay so the first run happens now instead of after its delay.
        driver.setInitialDelayMet(sessionCheck)
        driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork("storage_cleanup").get().single().id)
        standIn.waitFor("the cleanup") { !old.exists() }
        assertTrue(recent.exists())
        // A web-context login holds its session cookie and stays
        assertTrue(standIn.storage.isLoggedIn())

        // Deleting the stored cookies removes what kept the web-context login alive.
        standIn.storage.preferenceStore.getStringSet("cookies").delete()
        // Triggers the next periodic run of the already-run session check, which now finds no
        // session cookie.
        driver.setPeriodDelayMet(sessionCheck)
        standIn.waitFor("the session to end") { !standIn.storage.isLoggedIn() }
    }
}
