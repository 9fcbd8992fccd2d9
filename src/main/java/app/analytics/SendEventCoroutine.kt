package app.analytics

import org.json.JSONObject

/**
 * Hands one event with its properties to the tracker's Mixpanel instance.
 */
fun sendEventCoroutine(data: JSONObject?, tracker: AnalyticsTracker, eventName: String) {
    tracker.mixpanelAPI.track(eventName, data)
}
