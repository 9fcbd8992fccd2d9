package bg

import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse

/**
 * A notification to open: its target and who caused it.
 */
data class NotificationDetails(val target: NotificationTargetResponse? = null, val author: NotificationAuthor? = null)

data class NotificationAuthor(val id: String? = null, val slug: String? = null, val displayName: String? = null)
