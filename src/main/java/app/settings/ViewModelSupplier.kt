/*
 * Supplies either the activity's default ViewModel factory or its ViewModelStore, picking one by
 * code each time it is invoked.
 */
package app.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider

class ViewModelSupplier(
    private val activity: ComponentActivity,
    private val code: Int
) : () -> Any {

    fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }

    fun getDefaultFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    override operator fun invoke(): Any {
        return when (code) {
            // Example: code 4 gives the factory; 3, 11 or 12 give the store.
            0, 2, 4, 6, 8, 10 -> getDefaultFactory()
            else -> getViewModelStore()
        }
    }
}
