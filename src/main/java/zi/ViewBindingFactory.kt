/*
 * Forwards to the viewbinding package's delegate, imported twice under aliases, picking the
 * fragment or activity form by the receiver's type.
 */
package zi

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import viewbinding.viewBinding as fragmentViewBinding
import viewbinding.viewBinding as activityViewBinding

/**
 * The view binding delegates under the name the fragments call them.
 */
object ViewBindingFactory {
    /**
     * A ReadOnlyProperty, for use with by on a Fragment property.
     */
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        fragment.fragmentViewBinding(bind)

    fun <T : ViewBinding> viewBinding(activity: Activity, bind: (View) -> T): Lazy<T> =
        activity.activityViewBinding(bind)
}
