/*
 * On action 0 it walks the layout manager's position range and keeps rows whose holder is a
 * BaseTimelineItemViewHolder. For each such row it measures how much is on screen and, at 75% or
 * more, launches processViewToCheckImpressions in the fragment's coroutine scope. A failure while
 * reading the binding or during the walk is logged with AppLogger and ends that check without
 * being rethrown.
 */
package app.timeline

import android.graphics.Rect
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Action 0 checks the impressions of the visible timeline items,
 * any other value runs the fragment's deferred task.
 */
class VisibleItemsChecker(private val fragment: TimelineFragment, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // If reading the binding throws, the error is logged and the check stops before
                // the layout manager is touched.
                val binding = try {
                    fragment.binding
                } catch (th: Throwable) {
                    AppLogger.e(th)
                    return
                }
                try {
                    val linearLayoutManager = fragment.layoutManager
                    // Pending data-binding changes are applied first so that the views measured
                    // below reflect the current data.
                    binding.executePendingBindings()
                    val firstPosition = linearLayoutManager.value.Y0()
                    val lastPosition = linearLayoutManager.value.Z0()
                    val rect = Rect()
                    fragment.binding.recyclerView.getGlobalVisibleRect(rect)
                    // The range is inclusive; if lastPosition is below firstPosition, the loop
                    // body never runs.
                    for (position in firstPosition..lastPosition) {
                        val viewB = linearLayoutManager.value.B(position)
                        if (viewB != null) {
                            val viewHolderO = fragment.binding.recyclerView.let { recyclerView ->
                                recyclerView.F(viewB)?.let { recyclerView.O(it) }
                            }
                            val timelineItemViewHolder = if (viewHolderO is BaseTimelineItemViewHolder) {
                                fragment.binding.recyclerView.let { recyclerView ->
                                    recyclerView.F(viewB)?.let { recyclerView.O(it) }
                                } as BaseTimelineItemViewHolder
                            } else {
                                null
                            }
                            if (viewHolderO != null && timelineItemViewHolder != null) {

                                val rect1 = Rect()
                                // getLocalVisibleRect returns false when no part of the view is
                                // visible, and that takes the 0.0 branch.
                                val localVisibleRect = viewB.getLocalVisibleRect(rect1)
                                // For example, 300 visible pixels of a 400-pixel row give 75.0 and
                                // pass, while 299 pixels give 74.75 and are skipped.
                                val percentageVisible = (rect1.height().toDouble() / viewB.measuredHeight * 100).takeIf {
                                    localVisibleRect
                                } ?: 0.0
                                if (percentageVisible >= 75.0) {
                                    // Each qualifying row gets its own coroutine, so a row that
                                    // stays visible across several runs is processed on each run.
                                    fragment.launch {
                                        fragment.processViewToCheckImpressions(viewB, viewHolderO, timelineItemViewHolder)
                                    }
                                }
                            }
                        }
                    }
                } catch (th2: Throwable) {
                    AppLogger.e(th2)
                }
            }
            else -> fragment.runDeferredTask()
        }
    }
}
