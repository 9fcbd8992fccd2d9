/*
 * The top offset of each row is its gap to the row above, so the first row sits flush.
 */
package app.kudos

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves 8 dp between the rows of a list.
 */
class SpacingDecorationFactory : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // At density 2.5 the gap is 20 px; position -1 (a removed view) gets 0.
        outRect.top = if (position > 0) (8 * view.resources.displayMetrics.density).toInt() else 0
    }
}
