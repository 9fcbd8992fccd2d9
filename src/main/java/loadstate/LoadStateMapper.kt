package loadstate

import androidx.lifecycle.LiveData

/**
 * What a list screen shows for a loading flag: IDLE before any load, LOADING while loading,
 * LOADED once loaded.
 */
object LoadStateMapper {
    enum class LoadState { IDLE, LOADING, LOADED }

    fun resolve(loading: LiveData<Boolean>): LoadState = when (loading.value) {
        null -> LoadState.IDLE
        true -> LoadState.LOADING
        false -> LoadState.LOADED
    }
}
