package ui

import android.app.Activity
import android.content.Intent

/**
 * Starts screens from activity.
 */
class ActivityLauncher(val activity: Activity) {

    /**
     * Starts the intent from the wrapped activity.
     */
    fun open(intent: Intent) = activity.startActivity(intent)
}
