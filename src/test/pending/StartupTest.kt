package com.quaranix.messenger.android.start

import android.os.Build
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.WorkerParameters
import androidx.work.Data
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import app.di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()

    private fun params(): WorkerParameters = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
        Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
        WorkerFactory.getDefaultWorkerFactory(), null, null
    )

    /** S1: the app gets its singletons, and WorkManager's factory builds each of the five workers. */
    @Test
    fun processStartFillsFieldsAndRegistersWorkers() {
        assertNotNull(app.sharedPrefsStorage)
        assertNotNull(app.syncScope)
        val factory = app.workManagerConfiguration.workerFactory
        for (name in listOf(
            "com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker",
            "com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker",
            "com.quaranix.messenger.android.io.network.FileTransferWorker",
            "com.quaranix.messenger.android.io.network.SessionCheckWorker",
            "com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker"
        )) {
            val worker: ListenableWorker? = factory.createWorkerWithDefaultFallback(app, name, params())
            assertEquals(name, worker!!::class.java.name)
        }
    }

    private fun launchMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    /** S2: nothing stored opens sign-in. */
    @Test
    fun nothingStoredOpensOnBoarding() {
        val started = shadowOf(launchMain()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component!!.className)
    }

    /** S2: a stored login opens home. */
    @Test
    fun storedLoginOpensHome() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("logged_in", true).putString("domain", "localhost:8080").commit()
        val started = shadowOf(launchMain()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
    }

    /** S3: a root check that fires sends "rooted_device" with its flags to the tracker. */
    @Test
    fun rootedDeviceReachesTracker() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys,test-keys")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("coyo_analytics_license_available", true).commit()
        launchMain()
        val mixpanel = (app.generatedComponent() as AppComponent).mixpanelProvider.get() as MixpanelAPI
        val deadline = System.currentTimeMillis() + 5000
        while (mixpanel.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val (name, props) = mixpanel.events.first()
        assertEquals("rooted_device", name)
        assertEquals("true", props!!.getString("TestKeys"))
        assertEquals("true", props.getString("isRooted"))
        assertTrue(props.has("SU Binary"))
    }
}
