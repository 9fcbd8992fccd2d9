/*
 * Runs once per process start. BaseCoyoApplication.onCreate fills the lateinit fields, and reading
 * any of them before that throws, so everything after super.onCreate can rely on them. That
 * includes registering the session tracker, handing on the messaging token, and scheduling three
 * periodic jobs by unique name.
 */
package com.quaranix.messenger.android

import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.AppSessionTracker
import app.channel.ChannelMessageScope
import app.channel.ChannelRepository
import app.data.FeedScheduler
import app.di.BaseCoyoApplication
import app.di.startKoinModules
import app.ui.callbacks.DispatchLambda
import com.google.firebase.messaging.FirebaseMessaging
import app.init.AppInitializer
import app.messaging.FeatureRepository
import app.messaging.MessageNotifier
import app.messaging.MessagingManager
import app.messaging.SyncScope
import app.storage.SharedPrefsStorage
import app.work.AppWorkerFactory
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackReminderWorker
import com.quaranix.messenger.android.io.network.SessionCheckWorker
import com.quaranix.messenger.android.io.workmanager.StorageCleanupWorker
import java.util.concurrent.TimeUnit

/**
 * The application class. BaseCoyoApplication.onCreate fills these fields from AppComponent;
 * WorkManager builds its workers through workerFactory; the session check, the cache cleanup and the
 * feedback reminder run once a day, the first a day after the first start.
 */
open class CoyoApplication : BaseCoyoApplication(), Configuration.Provider {

    lateinit var appInitializer: AppInitializer
    lateinit var appSessionTracker: AppSessionTracker
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    lateinit var channelMessageScope: ChannelMessageScope
    lateinit var channelRepository: ChannelRepository
    lateinit var messagingManager: MessagingManager
    lateinit var syncScope: SyncScope
    lateinit var feedScheduler: FeedScheduler
    lateinit var featureRepository: FeatureRepository
    lateinit var messageNotifier: MessageNotifier
    lateinit var workerFactory: AppWorkerFactory

    /**
     * WorkManager reads this when it initializes on demand, so it needs workerFactory already
     * filled. That is why getInstance in onCreate comes only after super.onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Assigned before super.onCreate, so code run from the base class can already read
        // instance. Before this line, reading it throws UninitializedPropertyAccessException.
        instance = this
        super.onCreate()
        startKoinModules()
        registerActivityLifecycleCallbacks(appSessionTracker)
        // Only a successful token fetch reaches the listener, which hands the token to
        // DispatchLambda kind 17 together with sharedPrefsStorage. A failed fetch calls nothing
        // here.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { DispatchLambda(17, sharedPrefsStorage, {}).invoke(it) }
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves an already enqueued job of the same unique name untouched, so a new process
        // start does not reset its timer. With a one-day period and a one-day initial delay, the
        // first run comes no sooner than 24 hours after the first enqueue.
        workManager.enqueueUniquePeriodicWork("session_check", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SessionCheckWorker>(1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build())
        workManager.enqueueUniquePeriodicWork("storage_cleanup", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<StorageCleanupWorker>(1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build())
        workManager.enqueueUniquePeriodicWork("feedback_reminder", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<FeedbackReminderWorker>(1, TimeUnit.DAYS).setInitialDelay(1, TimeUnit.DAYS).build())
    }

    companion object {
        lateinit var instance: CoyoApplication
    }
}
