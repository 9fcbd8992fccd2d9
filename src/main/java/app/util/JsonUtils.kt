package app.util

import org.json.JSONObject

/**
 * The map as a JSON object, one property per entry.
 */
fun toJson(map: Map<String, Any?>): JSONObject = JSONObject(map)

fun toJsonObject(map: Map<String, Any?>): JSONObject = toJson(map)
