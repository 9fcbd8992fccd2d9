package sync

import androidx.lifecycle.MutableLiveData
import app.messaging.SyncScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * Brings the local models up to date with the server through SyncScope's sync run. syncState is
 * true while a sync runs.
 */
class ModelSyncer(private val syncScope: SyncScope, dispatcher: CoroutineContext) : CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    val syncState = MutableLiveData(false)

    /** Whether a sync runs, as the screens that refresh after syncs observe it. */
    val syncEvents: androidx.lifecycle.LiveData<Boolean> get() = syncState

    val flusher: ModelSyncer get() = this

    /** Drops a sync state left over from an earlier run, so the next run starts from idle. */
    fun flush() {
        syncState.postValue(false)
    }

    /** A new user signed in: a sync still running for the previous session ends, the state is idle. */
    fun reset() {
        coroutineContext[kotlinx.coroutines.Job]?.cancelChildren()
        syncState.postValue(false)
    }

    suspend fun syncModels() {
        syncState.postValue(true)
        try {
            app.messaging.SyncTask(syncScope).invoke(this)
        } finally {
            syncState.postValue(false)
        }
    }
}
