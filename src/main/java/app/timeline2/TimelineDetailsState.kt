package app.timeline2

import model.PairDraft

/**
 * What the details screen shows: the item with its visibility (draft) and the loaded entries
 * under it.
 */
data class TimelineDetailsState(val draft: PairDraft? = null, val entries: List<Any> = emptyList()) {

    /** The item part under the name the details activity reads. */
    val timelineState: PairDraft? get() = draft

    companion object {
        val NONE = TimelineDetailsState()
    }
}
