package com.mixpanel.android.mpmetrics

import android.content.Context
import org.json.JSONObject

/**
 * Stand-in for the Mixpanel analytics client (an outside service that can't be had here). It keeps
 * each tracked event with its properties in memory, in the order tracked.
 */
class MixpanelAPI(val context: Context) {

    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun track(eventName: String, properties: JSONObject?) {
        synchronized(events) { events.add(eventName to properties) }
    }
}
