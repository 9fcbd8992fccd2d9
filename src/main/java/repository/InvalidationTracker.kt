package repository

import androidx.lifecycle.MutableLiveData

/**
 * Tells the screens that the server took the user's new content language: each flag turns true
 * once it has.
 */
class InvalidationTracker {
    val updated = MutableLiveData<Boolean>()
    val refreshed = MutableLiveData<Boolean>()
    val completed = MutableLiveData<Boolean>()
}
