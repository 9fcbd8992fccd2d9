/*
 * Registers the paged events with a lazy list scope. The count is the size of the list in
 * pagingItems.c, and key and content type come from z8.a_2. Every row is drawn by one shared
 * EventListItems that carries all the handlers and the sheet state.
 */
package events.ui

import c2.m1_2

import com.quaranix.messenger.android.feature.events.EventListViewModel

import events.model.EventLabels

import nq.t0_2

import y8.g1_2

class EventListContent(
    val pagingItems: z8.e_2,
    val viewModel: EventListViewModel,
    val onEventClick: br.a_2,
    val onItemClick: br.k_2,
    val filters: EventLabels,
    val onBottomSheet: br.k_2,
    val sheetState: BottomSheetState,
    val context: m1_2
) : br.k_2 {
    override fun invoke(o: Any?): Any? {
        val scope = o as q1.w_2
        val count = (pagingItems.c.value as g1_2).size
        val key = z8.a_2(null, pagingItems, 1)
        val contentType = z8.a_2(null, pagingItems, 0)
        val content = EventListItems(
            pagingItems,
            viewModel,
            onEventClick,
            onItemClick,
            filters,
            onBottomSheet,
            sheetState,
            context
        )
        (scope as q1.h_2).G(count, key, contentType, k2.c_2(true, 908121312, content))
        return t0_2.a
    }
}
