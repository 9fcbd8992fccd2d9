package app.timeline

import android.view.View
import app.model.Contact
import app.storage.TimelineUiListItem

/**
 * Click on a part of a timeline row; the row's holder and item come in either order. action 0
 * likes the item, 1 opens its author, 2 toggles the subscription, any other value shares it.
 */
class ItemClickListener(first: Any, second: Any, private val action: Int) : View.OnClickListener {
    private val holder: BaseTimelineItemViewHolder =
        (first as? BaseTimelineItemViewHolder) ?: (second as BaseTimelineItemViewHolder)
    private val item: TimelineUiListItem = (first as? TimelineUiListItem) ?: (second as TimelineUiListItem)

    override fun onClick(v: View?) {
        when (action) {
            0 -> holder.onLikeTimelineItem.onLike(item, null)
            1 -> item.timelineItem.sender?.let { sender ->
                sender.id?.let { holder.onClickTimelineItemAuthor.onContactClicked(Contact(it, sender.displayName)) }
            }
            2 -> holder.onClickSubscription.onSubscribe(item)
            else -> holder.onClickShareItem.onShare(item)
        }
    }
}
