package extensions

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import viewbinding.viewBinding as activityViewBinding

/**
 * The activity's view binding, bound on first use (the delegates stand in package viewbinding).
 */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> = activityViewBinding(bind)
