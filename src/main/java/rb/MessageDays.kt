package rb

import model.ChatMessage
import org.joda.time.DateTime

/** Compares the days of chat messages. */
object MessageDays {
    /** True when the two messages were written on different days. */
    fun differ(message: ChatMessage, other: ChatMessage): Boolean =
        DateTime(message.created).toLocalDate() != DateTime(other.created).toLocalDate()
}
