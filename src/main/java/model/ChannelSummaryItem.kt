package model

/**
 * A ChannelSummary as a list row.
 */
data class ChannelSummaryItem(val summary: ChannelSummary)
