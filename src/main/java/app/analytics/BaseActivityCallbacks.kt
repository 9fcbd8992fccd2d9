package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the process's activity lifecycle calls. Subclasses call super first, so the counts
 * already include the activity at hand.
 */
open class BaseActivityCallbacks : Application.ActivityLifecycleCallbacks {
    val startedCount = AtomicInteger()
    val stoppedCount = AtomicInteger()
    val resumedCount = AtomicInteger()
    val pausedCount = AtomicInteger()

    /** True while an activity is resumed. */
    val isSessionActive: Boolean
        get() = resumedCount.get() > pausedCount.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount.incrementAndGet()
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount.incrementAndGet()
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount.incrementAndGet()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
