package app.main

import app.launch.StartupRouter
import com.quaranix.messenger.android.feature.main.MainActivity

/**
 * Posted to the UI thread by MainActivity's LaunchCallback; runs the start routing.
 */
class MainActivityRunnable(val activity: MainActivity, val kind: Int) : Runnable {

    override fun run() {
        (activity.domainRouter.value as StartupRouter).start()
    }
}
