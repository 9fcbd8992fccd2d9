/*
 * Sets a top offset of 8dp, converted to pixels, on every row after position 0, so nothing is
 * added above the first row.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.dpToPx

/**
 * Leaves 8dp between rows.
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = 8.dpToPx()
    }
}
