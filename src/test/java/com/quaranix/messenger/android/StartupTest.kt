/*
 * Checks under Robolectric that the process starts with CoyoApplication, whose injected fields are
 * the very objects the generated AppComponent hands out, and that WorkManager's configuration
 * builds each of five named worker classes through AppWorkerFactory. The application is always
 * fetched through ApplicationProvider, and every worker gets freshly built WorkerParameters. A
 * class name the factory does not know yields null.
 */
package com.quaranix.messenger.android

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponent
import app.work.AppWorkerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

/**
 * S1: the process starts with the manifest's application class, which fills its fields from the
 * graph, and WorkManager builds the app's five workers through the app's factory.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * Evaluated on each access; the generic getApplicationContext casts to CoyoApplication, so a
     * different application class in the test process would throw here.
     */
    private val app: CoyoApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Builds bare parameters for one worker: a random id, empty input data, no tags, fixed attempt
     * counts and new single-thread executors on every call. The progress and foreground updaters
     * return futures that are never completed.
     */
    private fun params(): WorkerParameters = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
        Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
        WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> SettableFuture.create() },
        ForegroundUpdater { _, _, _ -> SettableFuture.create() }
    )

    @Test
    fun processStartFillsTheApplicationFromTheGraph() {
        // assertSame compares identity, so each provider must hand back the same instance the
        // application holds; an unscoped Dagger binding would give a new object and fail.
        val component = app.generatedComponent() as AppComponent
        assertSame(app, CoyoApplication.instance)
        assertSame(component.sharedPrefsStorageProvider.get(), app.sharedPrefsStorage)
        assertSame(component.appSessionTrackerProvider.get(), app.appSessionTracker)
        assertSame(component.syncScopeProvider.get(), app.syncScope)
        assertSame(component.channelMessageScopeProvider.get(), app.channelMessageScope)
        assertSame(component.appInitializerProvider.get(), app.appInitializer)
        // The remaining fields are only checked to be filled, not tied to a provider.
        assertNotNull(app.channelRepository)
        assertNotNull(app.messagingManager)
        assertNotNull(app.feedScheduler)
        assertNotNull(app.featureRepository)
        assertNotNull(app.messageNotifier)
    }

    @Test
    fun workManagerBuildsTheFiveWorkersThroughTheAppFactory() {
        // WorkManager initialises itself on demand from the application, its Configuration.Provider.
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        // This is the factory from the configuration the application supplies, the one WorkManager
        // uses for every worker it builds.
        val factory = workManager.configuration.workerFactory
        assertTrue(factory is AppWorkerFactory)
        for (name in listOf(
            "com.quaranix.messenger.android.io.network.AnalyticsTrackingWorker",
            "com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker",
            "com.quaranix.messenger.android.io.network.FileTransferWorker",
            "com.quaranix.messenger.android.io.network.SessionCheckWorker",
            "com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker"
        )) {
            // createWorker returns a nullable worker, hence the !! before the class-name check.
            val worker = factory.createWorker(app, name, params())
            assertEquals(name, worker!!::class.java.name)
        }
    }

    @Test
    fun anUnknownWorkerIsLeftToTheDefaultFactory() {
        val factory = app.workManagerConfiguration.workerFactory
        // A null result is how a WorkerFactory declines a class name, letting WorkManager fall
        // back to its default factory; here the configuration is read from the application
        // property directly.
        assertEquals(null, factory.createWorker(app, "com.example.UnknownWorker", params()))
    }
}
