package bg

import app.list.RecyclerItem

/**
 * A row of the contacts list.
 */
data class ChatMessage(val summary: ChannelSummary) : RecyclerItem() {
    override fun getId(): Any = summary.id
}
