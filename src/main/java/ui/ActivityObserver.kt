package ui

import android.app.Activity
import androidx.lifecycle.Observer

/**
 * An activity's observer: kind 11 rebuilds the options menu when the shown item changes.
 */
class ActivityObserver(private val activity: Activity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        activity.invalidateOptionsMenu()
    }
}
