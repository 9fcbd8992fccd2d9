package timetracking

import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Foreground time of the app: AppSessionTracker saves each session's start and end; a closed
 * session waits as pending tracking until AnalyticsTrackingWorker sends it.
 */
class TimeTrackingRepository(
    private val api: AnalyticsApi,
    private val dispatcher: CoroutineContext
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    private var sessionStart: Long? = null
    private val pending = mutableListOf<TimeTrackingEntity>()

    @Synchronized
    fun saveSessionStart(timeMillis: Long) {
        sessionStart = timeMillis
    }

    /** Closes the open session; an end without a start is dropped. */
    @Synchronized
    fun saveSessionEnd(timeMillis: Long) {
        val start = sessionStart ?: return
        sessionStart = null
        pending.add(TimeTrackingEntity(start, timeMillis))
    }

    @Synchronized
    fun getPendingTracking(): List<TimeTrackingEntity> = pending.toList()

    /** Sends the intervals; on success the pending ones are cleared, else an IOException is thrown. */
    suspend fun sendTracking(trackingList: List<TimeTrackingRequest>) {
        val sent = getPendingTracking().take(trackingList.size)
        val response = api.sendTimeTracking(trackingList)
        if (!response.isSuccessful) {
            throw java.io.IOException("Time tracking not accepted: HTTP ${response.code()}")
        }
        synchronized(this) { pending.removeAll(sent) }
    }
}
