/*
 * Stores a text-and-image message as pending, then after one second inserts a message entity in
 * SENDING state for the current user.
 */
package app.channel

import android.net.Uri
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import entity.MessageEntity
import entity.MessageStatus
import entity.PendingAttachment
import entity.PendingMessage
import entity.PendingMessageWithAttachment
import kotlinx.coroutines.delay

suspend fun ChannelViewModel.sendMessageCoroutine(messageText: String, imageUri: Uri, mimeType: String?, isPrivate: Boolean) {
    pendingMessageDao.insert(PendingMessageWithAttachment(
        PendingMessage(messageText, null, channelId),
        PendingAttachment(messageText, imageUri.toString(), mimeType, null, System.currentTimeMillis(), isPrivate, 434)
    ))
    delay(1000)
    // The new entity takes the next sequence number, so a latest sequence of 41 gives 42.
    val nextMessageId = messageDao.latestSequence(channelId) + 1
    messageDao.insert(
        MessageEntity(null, channelId, "", nextMessageId, session.currentUserId(), MessageStatus.SENDING, 6259)
    )
}
