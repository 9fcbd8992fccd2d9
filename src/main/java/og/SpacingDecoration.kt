package og

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between list rows: horizontal after each row, vertical below each row; withEdges also
 * puts it before the first row.
 */
class SpacingDecoration(private val horizontal: Int, private val vertical: Int, private val withEdges: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.right = horizontal
        outRect.bottom = vertical
        if (first && withEdges) {
            outRect.left = horizontal
            outRect.top = vertical
        }
    }
}
