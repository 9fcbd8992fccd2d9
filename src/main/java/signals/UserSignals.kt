package signals

import org.json.JSONObject

/** The properties of a user signal (analytics event). */
object UserSignals {

    fun toJson(properties: Map<String, String>): JSONObject = JSONObject(properties)
}
