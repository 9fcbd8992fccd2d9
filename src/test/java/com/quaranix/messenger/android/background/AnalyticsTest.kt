/*
 * Verifies analytics under WorkTestApp after a sign-in. With the licence flag stored, the
 * launcher-to-home start records a Landing event in the Mixpanel client and keeps a session id,
 * which survives recreating home. Without the flag, visiting home and leaving stores no session
 * id, queues no analytics_tracking work, records no events and sends no intervals to the server.
 */
package com.quaranix.messenger.android.background

import android.content.Intent
import androidx.work.WorkManager
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quaranix.messenger.android.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * B4: under the server's analytics licence the app tracks its screens and its foreground session;
 * without it nothing is tracked or sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkTestApp::class)
class AnalyticsTest {

    /**
     * The rule supplies the server, the app's component, its storage and the activity helpers that
     * both tests use.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Fetched from the component on each access, so both tests read the instance the app itself
     * tracks with.
     */
    private val mixpanel get() = standIn.component.mixpanelProvider.get() as MixpanelAPI
    private val sessionId get() = standIn.storage.preferenceStore.getString("KEY_COYO_ANALYTICS_SESSION_ID", "").get()

    @Before
    fun setUp() = standIn.signIn()

    @Test
    fun underTheLicenceScreensAndTheSessionAreTracked() {
        standIn.storage.preferenceStore.getBoolean("coyo_analytics_license_available").set(true)
        val launcher = standIn.open<MainActivity>(Intent(standIn.app, MainActivity::class.java))
        val home = standIn.next<HomeActivity>(launcher)

        // events is read while holding its own lock, because tracking may add to it from another
        // thread.
        standIn.waitFor("the landing event") { synchronized(mixpanel.events) { mixpanel.events.any { it.first == "Landing" } } }
        assertTrue(sessionId.isNotEmpty())
        // Stopping the launcher while home is recreated mimics a rotation; the session id must
        // stay set through it.
        standIn.controllerOf(launcher).pause().stop()
        standIn.controllerOf(home).recreate()
        assertTrue("a rotation ends no session", sessionId.isNotEmpty())
    }

    @Test
    fun withoutTheLicenceNothingIsTrackedOrSent() {
        standIn.visitHomeAndLeave()

        assertEquals("", sessionId)
        // get() blocks on the future; an empty list means the unique work was never enqueued.
        assertTrue(WorkManager.getInstance(standIn.app).getWorkInfosForUniqueWork("analytics_tracking").get().isEmpty())
        assertTrue(mixpanel.events.isEmpty())
        assertTrue(standIn.server.analytics.intervals.isEmpty())
    }
}
