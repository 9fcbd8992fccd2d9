package bg

import com.quaranix.messenger.android.io.model.EventStatus

/**
 * An event as its status sheet shows it: the user's answer, when it ends (epoch ms) and whether
 * it was cancelled.
 */
data class EventItem(
    val id: String,
    val name: String = "",
    val status: EventStatus = EventStatus.PENDING,
    val endDate: Long? = null,
    val cancelled: Boolean = false,
) {
    fun isPast(): Boolean = endDate != null && endDate < System.currentTimeMillis()

    fun isCancelled(): Boolean = cancelled
}
