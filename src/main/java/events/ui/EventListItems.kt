/*
 * Draws one row of the paged event list for a given index. It first decides whether the row can be
 * skipped. It then reads the item through the paging presenter, which records the access and
 * enforces the bounds. Last it picks the row type: dividers become a SectionHeader, events become
 * an EventItemContent with two cached click handlers, and anything else draws nothing.
 */
package events.ui

import android.util.Log

import androidx.compose.foundation.lazy.LazyItemScope

import c2.m1_2

import com.quaranix.messenger.android.feature.events.EventListViewModel

import events.item.EventItemContent
import events.model.EventDivider
import events.model.EventItem
import events.model.EventLabels
import events.model.EventListEntry

import nq.t0_2

import ui.components.SectionHeader

import y8.g1_2

class EventListItems(
    val pagingItems: z8.e_2,
    val viewModel: EventListViewModel,
    val onEventClick: br.a_2,
    val onItemClick: br.k_2,
    val filters: EventLabels,
    val onBottomSheet: br.k_2,
    val sheetState: BottomSheetState,
    val context: m1_2
) : br.p_2 {
    override fun invoke(
        lazyItems: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        lazyItems as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as c2.n_2
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        // When bits 0x30 are clear, the index is checked here: impl.e(index) true adds 32 and
        // false adds 16. For changed 0 with false, dirty becomes 16.
        if ((changed and 0x30) == 0) {
            dirty = changed or (if ((composer as c2.r_2).e(index)) 32 else 16)
        }
        // Skips only when bits 0x80 and 0x10 are set and bit 0x01 is clear. For example, changed
        // 0x80 with impl.e false gives dirty 0x90, which masks to 144.
        if ((dirty and 0x91) == 144 && (composer as c2.r_2).A()) {
            (composer as c2.r_2).P()
            return t0_2.a
        }

        // Item access through the paging presenter, with its bounds check
        val presenter = pagingItems.b
        presenter.h = true
        presenter.i = index
        if (h0.g_2.f != null && Log.isLoggable("Paging", 2)) {
            z8.k_2.a(2, "Accessing item index[$index]")
        }
        val hintReceiver = presenter.c
        if (hintReceiver != null) {
            hintReceiver.a(presenter.d.c(index))
        }
        val snapshot = presenter.d
        // Any index below zero, or equal to or past snapshot.f(), throws before the list is read.
        if (index < 0 || index >= snapshot.f()) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${snapshot.f()}")
        }
        // An index inside the placeholder window is passed on to snapshot.e. With L 3 and I 10,
        // index 5 gives 2 and calls e(2), while index 2 gives -1 and is skipped.
        val placeholderIndex = index - snapshot.L
        if (placeholderIndex >= 0 && placeholderIndex < snapshot.I) {
            snapshot.e(placeholderIndex)
        }
        val item = (pagingItems.c.value as g1_2)[index] as EventListEntry?
        if (item == null) return t0_2.a

        when (item) {
            is EventDivider -> {
                val impl = composer as c2.r_2
                impl.V(752475763)
                SectionHeader(0, impl, item.label)
                impl.r(false)
            }

            is EventItem -> {
                val impl = composer as c2.r_2
                impl.V(1852041755)
                val event = item.event
                impl.V(752493874)
                // The click handler is rebuilt only when onBottomSheet or the item changes. The
                // sheet handler below depends on sheetState alone, so a new context keeps the
                // earlier one.
                val clickChanged = impl.g(onBottomSheet) or impl.g(item)
                var onClick = impl.K()
                val empty = c2.m_2.e
                if (clickChanged || onClick === empty) {
                    onClick = tc.c1_2(7, onBottomSheet, item)
                    impl.f0(onClick)
                }
                val onEventSelected = onClick as br.a_2
                impl.r(false)
                impl.V(752487674)
                val sheetChanged = impl.i(sheetState)
                var onSheet = impl.K()
                if (sheetChanged || onSheet === empty) {
                    onSheet = unnamed.d_2(21, sheetState, context)
                    impl.f0(onSheet)
                }
                val onSheetAction = onSheet as br.k_2
                impl.r(false)
                EventItemContent(
                    viewModel,
                    event,
                    onEventClick,
                    onItemClick,
                    filters,
                    onEventSelected,
                    onSheetAction,
                    impl,
                    0
                )
                impl.r(false)
            }

            else -> {
                val impl = composer as c2.r_2
                impl.V(1852582798)
                impl.r(false)
            }
        }
        return t0_2.a
    }

}
