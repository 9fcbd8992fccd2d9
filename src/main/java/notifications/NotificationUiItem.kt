package notifications

import model.ChannelSummary
import model.NotificationEntity

/**
 * A notification row: the notification and the colleagues its text mentions.
 */
data class NotificationUiItem(val notification: NotificationEntity, val mentions: List<ChannelSummary>)
