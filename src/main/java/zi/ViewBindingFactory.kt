package zi

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import viewbinding.viewBinding as fragmentViewBinding

/**
 * The view binding delegates under the name the fragments call them.
 */
object ViewBindingFactory {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        fragment.fragmentViewBinding(bind)
}
