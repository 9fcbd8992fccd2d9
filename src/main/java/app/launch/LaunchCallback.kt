/*
 * Runs one of two MainActivity actions chosen by kind: kind 0 builds the main router from any
 * notification payload in the launch intent, and any other kind posts
 * MainActivityRunnable(activity, 2) to the UI thread and returns Unit.
 */
package app.launch

import app.main.MainActivityRunnable
import com.quaranix.messenger.android.feature.main.MainActivity

class LaunchCallback(
    val activity: MainActivity,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val firebaseUtils = activity.firebaseUtils
                val extras = activity.intent.extras
                // Without intent extras, the router is created with a null payload.
                val payload = if (extras != null) firebaseUtils.parsePayload(extras) else null
                val navigator = activity.navigator
                return activity.mainRouterFactory.create(activity, payload, navigator)
            }
            else -> {
                activity.runOnUiThread(
                    MainActivityRunnable(activity, 2)
                )
                return Unit
            }
        }
    }
}
