package ui

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.home.BackPressListener
import java.lang.ref.WeakReference

/**
 * Hands a back press to the listener while it is alive; the owner is the screen it belongs to.
 */
class BackPressCallback(
    val owner: LifecycleOwner,
    private val listener: WeakReference<out BackPressListener>,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        listener.get()?.onBackPressed()
    }
}
