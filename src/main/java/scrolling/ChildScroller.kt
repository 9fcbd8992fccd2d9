package scrolling

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list to its target so that the distance takes the given duration in ms. */
class ChildScroller(
    private val layoutManager: LinearLayoutManager,
    context: Context,
    private val distance: Int,
    private val duration: Int,
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int) = layoutManager.computeScrollVectorForPosition(targetPosition)

    override fun calculateTimeForScrolling(dx: Int): Int =
        if (distance <= 0) duration else (duration.toLong() * dx / distance).toInt().coerceAtMost(duration)
}
