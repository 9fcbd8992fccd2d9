package app.request

import kotlinx.serialization.Serializable

/**
 * The body of a timeline page request: the page to read and its size, and optionally the sender
 * whose timeline is read.
 */
@Serializable
data class TimelineRequest(
    val page: Int = 0,
    val pageSize: Int = 20,
    val senderId: String? = null
)
