/*
 * A LinearLayoutManager whose smooth scroll works out how many rows lie between the first attached
 * child and the target, then animates that distance with ChildScroller. When the target is more
 * than 50 rows away, it first jumps to five rows short of the target. After such a jump, the
 * animation runs 50 ms later at half the configured duration.
 */
package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scrolling.ChildScroller

class SmootherScrollingLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    private var scrollDuration: Int = 300,
    val smoothScrollEnabled: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val displayMetrics = DisplayMetrics()
    private val screenHeight: Int

    init {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // With no attached child there is no row height to measure from, so the call does nothing.
        val child = recyclerView.getChildAt(0) ?: return

        val childHeight = child.height
        var midChildIndex = recyclerView.getChildLayoutPosition(child)
        var neighbourCount = Math.abs(midChildIndex - position)
        // A multiplier of 1 means the target lies before the first child, so the jump stops on the
        // side facing the current position. For example, first child 200 and target 10 give a
        // distance of 190; the view jumps to 15 and animates the last 5 rows.
        val multiplier = if (midChildIndex - position > 0) 1 else -1

        if (neighbourCount > 50) {
            // Far from the target: jump close to it first, then animate the remaining distance.
            val closer = position + multiplier * 5
            midChildIndex = closer
            scrollToPosition(closer)
            val delayedScroll = Runnable {
                // scrollToChildWithAnimation reads scrollDuration when it builds the scroller.
                // Halving it around that one call shortens only this animation, and restoring it
                // keeps later scrolls at full length.
                val fullDuration = scrollDuration
                scrollDuration /= 2
                // childHeight and child were captured before the jump, so the distance is computed
                // from the old first child.
                scrollToChildWithAnimation(midChildIndex, position, childHeight, child, recyclerView)
                scrollDuration = fullDuration
            }
            recyclerView.postDelayed(delayedScroll, 50)
        } else {
            scrollToChildWithAnimation(midChildIndex, position, childHeight, child, recyclerView)
        }
    }

    fun scrollToChildWithAnimation(position: Int, target: Int, childHeight: Int, child: View, recyclerView: RecyclerView) {
        // The pixel distance assumes every row is as tall as the first child, so 5 rows of 120 px
        // give 600. When the two positions match, the child's y offset is used instead.
        var scrollDelta = Math.abs((position - target) * childHeight)
        if (scrollDelta == 0) {
            scrollDelta = Math.abs(child.y).toInt()
        }
        val linearSmoothScroller = ChildScroller(this, recyclerView.context, scrollDelta, scrollDuration)
        linearSmoothScroller.targetPosition = target
        startSmoothScroll(linearSmoothScroller)
    }
}
