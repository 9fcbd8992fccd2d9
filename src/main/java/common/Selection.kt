package common

import model.ChannelSummary

/** A colleague picked as a member of a new group chat. */
data class Selection(val contact: ChannelSummary)
