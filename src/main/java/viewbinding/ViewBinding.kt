package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Binds the activity's content view on first use; the activity must have set its content view
 * by then.
 */
fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
