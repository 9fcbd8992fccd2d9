/*
 * Adds a fixed 4 dp gap above and below every message row, so adjacent rows sit 8 dp apart.
 */
package app.channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import views.ViewUtils

/**
 * Space between the messages of the channel.
 */
class MessageItemDecoration(val activity: ChannelActivity) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is made, not on every layout pass.
     */
    private val spacing = ViewUtils.dpToPx(4)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
        outRect.bottom = spacing
    }
}
