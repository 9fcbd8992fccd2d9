package zi

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

object ContentViewBinding {

    /**
     * Binds the activity's content view with bind on first use.
     */
    @JvmStatic
    fun <T : ViewBinding> of(activity: AppCompatActivity, bind: (View) -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) {
            bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        }
}
