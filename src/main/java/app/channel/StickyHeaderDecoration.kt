package app.channel

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a header over the list: the header of the topmost row stays pinned at the top, and the
 * next row that starts a group (isSticky) pushes it up as it scrolls in.
 */
abstract class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    /** The view that is measured and drawn as the header. */
    abstract fun headerView(): View

    /** Fills the header for the row of child. */
    abstract fun bindHeader(child: View, parent: RecyclerView)

    /** Whether the row of child starts a new group. */
    abstract fun isSticky(child: View, parent: RecyclerView): Boolean

    /** The adapter position of child's row, negative when it has none. */
    fun positionOf(child: View): Int =
        (child.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        if (positionOf(top) < 0) return
        val header = headerView()
        bindHeader(top, parent)
        measure(header, parent)
        var offset = 0f
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.top > header.height) break
            if (isSticky(child, parent)) {
                offset = (child.top - header.height).toFloat()
                break
            }
        }
        c.save()
        c.translate(0f, offset)
        header.draw(c)
        c.restore()
    }

    private fun measure(header: View, parent: RecyclerView) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(widthSpec, heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
