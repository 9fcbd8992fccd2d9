/*
 * Marks a message row as a date header when it is first in layout order, or when
 * rb.MessageDays.differ reports true for it and its neighbour. Drawing renders the row's creation
 * day into one shared DateHeaderView, so each draw replaces the text of the previous one.
 */
package app.channel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.DayRenderer
import app.storage.MessageItem
import app.ui.DateHeaderView
import org.joda.time.DateTime

internal class DateHeaderDecoration(
    context: ChannelActivity,
    private val adapter: ChannelMessageAdapter,
    private val dayRenderer: DayRenderer
) : OnClickTranslate() {

  override val headerView: DateHeaderView = DateHeaderView(context)

  override fun isHeader(child: View, parent: RecyclerView): Boolean {
    val position = OnClickTranslate.positionOf(child)
    val layoutManager = parent.layoutManager as LinearLayoutManager
    val reverse = layoutManager.reverseLayout
    // In reverse layout the first item in reading order is the last adapter index, otherwise it is
    // 0. For example, with 5 items reversed, headerPosition is 4.
    val headerPosition =
        if (parent.adapter != null && reverse)
            (parent.adapter!!.itemCount - 1)
        else 0

    // Negative positions never count as headers.
    if (position >= 0) {
      val currentItem = adapter.currentList?.get(position) as MessageItem?
      // the neighbouring item in layout direction, if there is one
      val nextItem = if ((reverse && position < headerPosition) || (!reverse && position > headerPosition))
        // In the reversed example, position 2 is compared with 3, and position 4 has no neighbour,
        // so it is always a header.
        adapter.currentList?.get(if (reverse) position + 1 else position - 1) as MessageItem?
      else
        null
      if (currentItem != null) {
        return nextItem == null || rb.MessageDays.differ(currentItem.message(), nextItem.message())
      }
    }
    return false
  }

  override fun draw(child: View, parent: RecyclerView) {
    val layoutParams = child.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
    // bindingAdapterPosition must be a valid index into currentList, or the lookup and cast fail.
    val position = adapter.currentList?.get(layoutParams.bindingAdapterPosition) as MessageItem
    val messageItem = position
    val createdAt =  messageItem.message().createdAt
    val dateTime = DateTime(createdAt)
    val day = dayRenderer.render(dateTime)
    headerView.text = day
  }
}
