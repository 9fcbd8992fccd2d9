/*
 * Paints in onDraw, which runs before the rows draw themselves, and visits only the children laid
 * out now, not every adapter item.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a one-pixel line under every row but the last.
 */
class DividerDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // With 10 items the last position is 9, so only that row is skipped.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            val y = child.bottom.toFloat()
            canvas.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1f, paint)
        }
    }
}
