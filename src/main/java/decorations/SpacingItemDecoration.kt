package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between list rows: spacing pixels after each row; orientation 0 is horizontal, 1 vertical;
 * withEdges adds the space before the first row too.
 */
class SpacingItemDecoration(private val orientation: Int, private val spacing: Int, private val withEdges: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        if (orientation == 0) {
            outRect.right = spacing
            if (first && withEdges) outRect.left = spacing
        } else {
            outRect.bottom = spacing
            if (first && withEdges) outRect.top = spacing
        }
    }
}
