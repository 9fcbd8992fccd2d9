package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves edge pixels before the first row and spacing between rows; horizontal lists space their
 * rows left to right, others top to bottom.
 */
class EdgeItemDecoration(private val edge: Int, private val spacing: Int, private val horizontal: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val before = if (parent.getChildAdapterPosition(view) == 0) edge else spacing
        if (horizontal) outRect.left = before else outRect.top = before
    }
}

typealias SpacingItemDecoration = decorations.SpacingItemDecoration
