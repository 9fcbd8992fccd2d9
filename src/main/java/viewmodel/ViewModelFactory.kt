package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.AppKey
import com.quaranix.messenger.android.feature.ImageLoaderViewModel

class ViewModelFactory(val kind: Int) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass: kind 0 gives ImageLoaderViewModel, and any other kind gives AppKey.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (kind) {
            0 -> return ImageLoaderViewModel() as T
        }
        return AppKey() as T
    }
}
