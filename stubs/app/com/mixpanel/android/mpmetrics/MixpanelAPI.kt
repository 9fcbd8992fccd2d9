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

    companion object {
        private val instances = HashMap<String, MutableMap<Context, MixpanelAPI>>()

        /** One instance per token and application context, made on the first call. */
        @JvmStatic
        fun getInstance(context: Context, token: String): MixpanelAPI = synchronized(instances) {
            val appContext = context.applicationContext
            instances.getOrPut(token) { HashMap() }.getOrPut(appContext) { MixpanelAPI(appContext) }
        }
    }
}
