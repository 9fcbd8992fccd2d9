package model

import com.quaranix.messenger.android.io.model.send.AnalyticsContextType
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

/** An analytics event stored until AnalyticsTrackingWorker sends it: time spent on one entity. */
class AnalyticsEvent(
    val entityId: String,
    val timeSpent: Long,
    val start: Long,
    val end: Long,
    val eventType: AnalyticsEventType,
    val contextType: AnalyticsContextType,
    val sessionId: String
) {
    /** The form with a defaults mask, which is not used. */
    constructor(
        entityId: String, timeSpent: Long, start: Long, end: Long, eventType: AnalyticsEventType,
        contextType: AnalyticsContextType, sessionId: String, defaults: Int
    ) : this(entityId, timeSpent, start, end, eventType, contextType, sessionId)
}
