package app.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A sticky header of the message list in the terms of the chat's header decorations. */
abstract class OnClickTranslate : StickyHeaderDecoration() {

    abstract val headerView: View

    abstract fun isHeader(child: View, parent: RecyclerView): Boolean

    abstract fun draw(child: View, parent: RecyclerView)

    override fun headerView(): View = headerView

    override fun bindHeader(child: View, parent: RecyclerView) = draw(child, parent)

    override fun isSticky(child: View, parent: RecyclerView): Boolean = isHeader(child, parent)

    companion object {
        fun positionOf(child: View): Int = (child.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
    }
}
