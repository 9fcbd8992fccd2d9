package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells when the timeline shown is out of date. lastUpdateTime is when it was last loaded (epoch
 * milliseconds); changes emits each time it was invalidated, for the screen to reload.
 */
class InvalidationTracker {

    private val invalidations = MutableLiveData<Long>()

    val changes: LiveData<Long>
        get() = invalidations

    @Volatile
    var lastUpdateTime: Long = 0L
        private set

    val lastLoadedAt: Long get() = lastUpdateTime

    /** The timeline was just loaded. */
    fun markUpdated() {
        lastUpdateTime = System.currentTimeMillis()
    }

    /** The timeline changed elsewhere and must be loaded again. */
    fun invalidate() {
        invalidations.postValue(System.currentTimeMillis())
    }
}
