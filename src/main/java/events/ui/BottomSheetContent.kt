/*
 * Builds the sheet's list body. On each call it widens the given modifier with a fill element,
 * reuses or rebuilds an EventListContent for the current inputs, and hands both to h0.g_2.f. The
 * BottomSheetState comes in as the first invoke argument rather than from the constructor, and is
 * captured into the content it builds.
 */
package events.ui

import androidx.compose.foundation.layout.FillElement

import c2.m1_2

import com.quaranix.messenger.android.feature.events.EventListViewModel

import events.model.EventLabels

import nq.t0_2

class BottomSheetContent(
    val modifier: o2.r_2,
    val pagingItems: z8.e_2,
    val viewModel: EventListViewModel,
    val onEventClick: br.a_2,
    val onItemClick: br.k_2,
    val filters: EventLabels,
    val onBottomSheet: br.k_2,
    val context: m1_2
) : br.o_2 {
    override fun invoke(bottomSheetArg: Any?, composerArg: Any?, changed: Any?): Any? {
        val bottomSheet = bottomSheetArg as BottomSheetState
        val composer = composerArg as c2.n_2
        val fill: FillElement = androidx.compose.foundation.layout.c_2.b
        val m = modifier.j(fill)
        val impl = composer as c2.r_2
        impl.V(1737598002)
        // Context is left out of this check. A new context alone keeps the earlier
        // EventListContent, which still holds the old context, until another input changes.
        val invalid = impl.i(pagingItems) or impl.i(viewModel) or impl.g(onEventClick) or
            impl.g(onItemClick) or impl.g(filters) or impl.g(onBottomSheet) or impl.i(bottomSheet)
        var content = impl.K()
        if (invalid || content === c2.m_2.e) {
            content = EventListContent(
                pagingItems,
                viewModel,
                onEventClick,
                onItemClick,
                filters,
                onBottomSheet,
                bottomSheet,
                context
            )
            impl.f0(content)
        }
        val listContent = content as br.k_2
        impl.r(false)
        h0.g_2.f(m, null, null, false, null, null, null, false, listContent, impl, 0, 254)
        return t0_2.a
    }

}
