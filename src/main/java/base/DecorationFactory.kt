package base

import androidx.recyclerview.widget.RecyclerView

/** Lazy initializer of a list's decoration by kind; kind 4 is the border between a section's rows. */
class DecorationFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = 1
        }
    }
}
