/*
 * One function object does one of several jobs, picked by kind: building a storage file path,
 * observing a channel's messages to update unread counts, clearing loading, reporting errors,
 * turning message items into rows, or converting a channel response. Each branch casts value to
 * the type it expects, so a kind paired with the wrong value throws ClassCastException.
 */
package app.channel

import app.message.Alignment
import app.model.ChannelSummary
import app.model.MessageItem
import app.model.UnreadCount
import app.storage.ChannelMessage
import app.storage.NotificationMessage
import app.util.Strings
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File
import java.util.concurrent.TimeUnit

class ChannelFunction(
  val model: ChannelViewModel,
  val kind: Int
) : (Any) -> Any {

  override fun invoke(value: Any): Any {
    return if (kind == 0) {
      Strings.joinThree(model.storagePath, File.separator, value as String)
    } else if (kind == 1) {
      val unreadCount = value as UnreadCount
      val repository = model.messageRepository
      val contactId = model.session.currentUserId()
      val channelId = model.channelId
      // Messages are observed for the current channel and the signed-in user, and each emission
      // goes to updateUnread together with the captured unread count.
      repository.messageDao.observeMessages(channelId, contactId)
        .f()
        .e(150L, TimeUnit.MILLISECONDS)
        .g({ messages -> model.updateUnread(unreadCount, messages) }, Int.MAX_VALUE)
    } else if (kind == 2) {
      model.loading.j(false)
    } else if (kind == 3) {
      model.errorHandler.error(value as Throwable)
    } else if (kind == 4) {
      @Suppress("UNCHECKED_CAST")
      val messages = (value as List<MessageItem>).toMutableList().apply {
        add(0, MessageItem.EMPTY)
        add(MessageItem.EMPTY)
      }
      messages.windowed(3, 1, false).map {
        Triple(it[0], it[1], it[2])
      }.map {
        val previous = it.first
        val current = it.second
        val next = it.third

        if (current.message.systemEvent != null) {
          NotificationMessage(current.message)
        } else {
          val contact = current.contact ?: ChannelSummary.EMPTY
          val alignment = if (model.userHelper.isCurrentUser(contact.id)) {
            Alignment.RIGHT
          } else {
            Alignment.LEFT
          }
          ChannelMessage(
            message = current.message,
            contact = contact,
            alignment = alignment,
            isEndOf = model.computeMessageEnd(current, next),
            isBeginningOf = model.computeMessageEnd(current, previous),
            attachment = current.attachment ?: Attachment.EMPTY
          )
        }
      }
    } else {
      (value as ChannelResponse).toChannel(model.session.currentUserId())
    }
  }
}
