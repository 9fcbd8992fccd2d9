package app.timeline

import android.view.View
import android.widget.ImageView
import app.storage.TimelineUiListItem

/**
 * Bookmark button of a timeline row: asks to bookmark the item when it was not bookmarked at
 * bind time, else to remove the bookmark.
 */
class BookmarkToggleListener(
    private val isBookmarked: Boolean,
    private val button: ImageView,
    private val holder: BaseTimelineItemViewHolder,
    private val item: TimelineUiListItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClickBookmarkItem.onBookmark(item, !isBookmarked)
    }
}
