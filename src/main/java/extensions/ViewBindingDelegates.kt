package extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import viewbinding.viewBinding as activityViewBinding

/**
 * The activity's view binding, bound on first use (the delegates stand in package viewbinding).
 */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> = activityViewBinding(bind)

/** The fragment's view binding, bound to its current view. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = activityViewBinding(bind)
