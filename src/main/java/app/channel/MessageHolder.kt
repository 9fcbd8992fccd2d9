/*
 * Binds a ChannelMessage to a message view, or fills the view with a randomly sized, randomly
 * aligned placeholder when no item is given. A bound item sets username visibility from the
 * channel type, along with the boundary flags, alignment, highlight and contact. It sets a
 * delivery state only on messages that are not inside a group.
 */
package app.channel

import android.content.Context
import viewholder.BaseViewHolder
import app.chat.BaseMessageView
import chat.MessageAlignment as Alignment
import app.message.DeliveryState
import chat.MessageBoundary as MessageEnd
import app.storage.ChannelMessage
import app.time.TimeRenderer
import app.util.dp
import analytics.orFalse
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import org.joda.time.DateTime
import kotlin.NoWhenBranchMatchedException

abstract class MessageHolder(
  context: Context,
  messageViewFactory: (Context) -> BaseMessageView,
  val timeRenderer: TimeRenderer,
  val channelType: ChannelType
) : BaseViewHolder(messageViewFactory(context)) {
  var item: ChannelMessage? = null

  val messageView get() = itemView as BaseMessageView

  open fun bindMessage(item: ChannelMessage?) {
    itemView.run {
      if (item == null) {
        this as BaseMessageView
        val messageBubble = messageBubble
        // Zero or negative limits fall back to dp(50). random() throws if a minimum exceeds its
        // resulting maximum, because the range is then empty.
        val normalMaxWidth = if (maxContentWidth > 0) maxContentWidth else dp(50)
        val normalMaxHeight = if (minContentHeight > 0) 3 * minContentHeight else dp(50)
        val params = content.layoutParams
        params.width = (minContentWidth..normalMaxWidth).random()
        params.height = (minContentHeight..normalMaxHeight).random()
        content.layoutParams = params
        val alt = (0..1).random()
        alignment = if (alt == 0) Alignment.LEFT else Alignment.RIGHT
      }
      // The field is overwritten even with null, so item always holds the latest bind.
      this@MessageHolder.item = item
      item?.let {
        this as BaseMessageView
        userNameVisibilityEnabled = when (channelType) {
          ChannelType.DIRECT_MESSAGE -> false
          ChannelType.MESSAGING_CHANNEL -> true
        }
        this.endOf = it.isEndOf
        beginningOf = it.isBeginningOf
        alignment = it.alignment
        when (it.isEndOf) {
          // INSIDE messages leave deliveryState as it was after any earlier bind of this reused
          // view.
          MessageEnd.INSIDE -> null
          else -> {
            val message = it.getMessage()
            // Delivery states are matched by position: pending, delivered, seen.
            this.deliveryState = when (message.deliveryStatus.ordinal) {
              0 -> DeliveryState.Pending
              1 -> DeliveryState.Delivered
              2 -> DeliveryState.Seen(timeRenderer.format(DateTime(message.timestamp)))
              else -> throw NoWhenBranchMatchedException()
            }
          }
        }
        itemHighlighted = it.selected.orFalse()
        contact = it.contact
      }
    }
  }
}
