/*
 * Turns each entry of the view model's entityTimeSpent map into a TIMELINE_ITEM analytics event in
 * the STREAM context. All the events are written to the analytics DAO in a single insertAll call.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.io.model.send.AnalyticsContextType
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import model.AnalyticsEvent
import prefs.PreferenceUtils

suspend fun TimelineViewModel.sendEntityAnalytics() {
    val repository = analyticsRepository
    val eventType = AnalyticsEventType.TIMELINE_ITEM
    val contextType = AnalyticsContextType.STREAM
    // Each event carries the stored analytics session id, or an empty string when none is stored.
    // An empty map produces an empty insert.
    repository.analyticsEventDao.insertAll(entityTimeSpent.map { (entityId, timeSpent) ->
        AnalyticsEvent(
            entityId,
            timeSpent,
            0L,
            0L,
            eventType,
            contextType,
            PreferenceUtils.getValue(
                repository.sharedPrefsStorage.preferences,
                "KEY_COYO_ANALYTICS_SESSION_ID",
                "",
                "get(...)"
            ) as String,
            332
        )
    })
}
