package app.messaging

import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$Failed`
import io.reactivex.functions.Function

/**
 * Mappers that keep no state, selected by kind: 0 passes a stored attachment value on as it is;
 * 3 tells whether a preview status calls for another try (not yet SUCCESS); 5 retries any error;
 * 7 turns a topic's error into the failed WebSocket answer.
 */
class StatelessFunctions(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = when (kind) {
        0 -> value
        3 -> value != com.quaranix.messenger.android.io.model.receive.PreviewStatus.SUCCESS
        5 -> true
        7 -> `WebSocketResponse$Failed`
        else -> throw IllegalArgumentException("No mapper of kind $kind")
    }
}
