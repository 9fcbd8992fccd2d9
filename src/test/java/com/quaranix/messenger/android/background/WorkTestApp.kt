package com.quaranix.messenger.android.background

import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application with androidx.work's test WorkManager in place before the app's start, so the work
 * that the start schedules can be run by the test driver; workers are still made by the app's
 * AppWorkerFactory.
 */
class WorkTestApp : CoyoApplication() {
    override fun onCreate() {
        val appFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                workerFactory.createWorker(appContext, workerClassName, workerParameters)
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setWorkerFactory(appFactory).setExecutor(SynchronousExecutor()).build()
        )
        super.onCreate()
    }

    override fun onTerminate() {
        WorkManagerImpl.setDelegate(null)
        super.onTerminate()
    }
}

/** Opens the launcher, follows it to home, then leaves the app: both activities are stopped. */
fun StandInRule.visitHomeAndLeave() {
    val launcher = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
    var next: Intent? = null
    waitFor("home to open") {
        next = generateSequence { shadowOf(launcher.get()).nextStartedActivity }.firstOrNull { it.component != null }
        next != null
    }
    val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
    launcher.pause().stop()
    home.pause().stop()
}
