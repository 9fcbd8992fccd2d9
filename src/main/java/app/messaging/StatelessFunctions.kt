package app.messaging

import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$Failed`
import io.reactivex.functions.Function

/**
 * Mappers that keep no state, selected by kind: 0 passes a stored attachment value on as it is;
 * 7 turns a topic's error into the failed WebSocket answer.
 */
class StatelessFunctions(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = when (kind) {
        0 -> value
        7 -> `WebSocketResponse$Failed`
        else -> throw IllegalArgumentException("No mapper of kind $kind")
    }
}
