package mapping

import model.ChannelSummary
import model.NewColleague

/**
 * The colleague as lists show it: the display name, else the user name.
 */
fun NewColleague.Colleague.toChannelSummary(): ChannelSummary =
    ChannelSummary(id = id, name = displayName ?: userName ?: "")
