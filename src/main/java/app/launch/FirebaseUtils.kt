package app.launch

import android.os.Bundle
import com.quaranix.messenger.android.io.model.receive.EventType
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads the push payload from the extras of the intent that a tapped notification starts: the
 * data keys "eventType", "target" (JSON object) and "affectedObjects" (JSON array).
 */
class FirebaseUtils(private val moshi: Moshi) {

    /**
     * Null when the extras carry no known event type.
     */
    fun parsePayload(extras: Bundle): FirebasePayload? {
        val eventType = extras.getString("eventType")
            ?.let { name -> EventType.entries.firstOrNull { it.name == name } }
            ?: return null
        val targetAdapter = moshi.adapter(FirebasePayload.Target::class.java)
        val listAdapter = moshi.adapter<List<FirebasePayload.Target>>(
            Types.newParameterizedType(List::class.java, FirebasePayload.Target::class.java)
        )
        return FirebasePayload(
            eventType,
            extras.getString("target")?.let { targetAdapter.fromJson(it) },
            extras.getString("affectedObjects")?.let { listAdapter.fromJson(it) }
        )
    }
}
