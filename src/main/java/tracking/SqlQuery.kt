package tracking

import org.json.JSONObject

/** The event properties as the analytics tracker sends them. */
fun Map<String, String>.SqlQuery(): JSONObject = JSONObject(this)
