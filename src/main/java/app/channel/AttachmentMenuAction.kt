/*
 * Handles a tapped entry in a channel message's menu, and kind selects the action. The actions
 * are: open (0), select the message (1), save the attachment (2), download it (3), retry its
 * transfer (4), or run the delete flow (any other value). Each branch reaches the ChannelActivity
 * by casting one of the host's action fields, and then acts directly or through its
 * channelViewModel. The delete flow marks the message's timeline items, counts them, shows a
 * confirmation dialog and dismisses the host.
 */
package app.channel

import app.channel.ObserverAdapter
import android.content.Context
import app.wiki.ui.WikiDetailsActions
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import dialogs.DialogFactory
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import text.TextResource
import app.storage.ChannelMessage
import timeline.TimelineItem

class AttachmentMenuAction(val host: ChannelMessageAdapter, val message: ChannelMessage, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a Context, or the cast throws ClassCastException.
        val context = p1 as Context
        when (kind) {
            0 -> (host.attachmentActions as ChannelActivity).openAttachment(message.attachment)
            1 -> (host.messageActions as ChannelActivity).channelViewModel.selectedMessage.m(message)
            2 -> {
                val channel = host.attachmentActions as ChannelActivity
                val attachment = message.attachment
                val model = channel.channelViewModel
                val resultHandler = AttachmentResultHandler(attachment)
                // Saving starts only for a real attachment; with Attachment.EMPTY this branch does
                // nothing.
                if (attachment != Attachment.EMPTY) {
                    // The activity is the lifecycle owner, so the observer of the save result
                    // stops when the activity is destroyed.
                    LiveDataUtils.observe(model.attachmentSaver.save(attachment), channel, ChannelObserver(0, model, resultHandler))
                }
            }
            3 -> (host.attachmentActions as ChannelActivity).downloadAttachment(message.attachment)
            4 -> {
                val channel = host.attachmentActions as ChannelActivity
                val attachment = message.attachment
                val model = channel.channelViewModel
                // The retry is a suspend call, so it runs in a coroutine launched on the view
                // model.
                model.launch {
                    model.retryTransfer(attachment)
                }
            }
            else -> {
                val all = host.messageItems()
                // Collects every timeline item with the same message id as this one; each item
                // must be a TimelineItem, or the cast throws.
                val removed = all?.filter { (it as TimelineItem).messageId() == message.entity.id }
                removed?.filterIsInstance<ChannelMessage>()?.forEach { it.markedForDeletion = true }
                // newCount is the number of matched items that carry an attachment, and a lone
                // empty-attachment item counts as part of the same entry. For example, text plus
                // one attachment gives 1, text plus three attachments gives 3, text alone gives 1,
                // and no items gives 0.
                val deleteCount = removed?.count { it is ChannelMessage && it.attachment != Attachment.EMPTY }?.let { newCount ->
                    val hasEmptyMessage = removed.count { it is ChannelMessage && it.attachment == Attachment.EMPTY } == 1
                    if (hasEmptyMessage && newCount <= 1 || !hasEmptyMessage && newCount == 1) 1 else newCount
                } ?: 0

                val channel = host.deleteActions as ChannelActivity
                val model = channel.channelViewModel
                val dialog = DialogFactory.createDialog(
                    TextResource(arrayOf<String>(), R.string.shared_delete),
                    TextResource(arrayOf<String>(), R.string.shared_delete),
                    TextResource(arrayOf<String>(), R.string.shared_delete),
                    TextResource(arrayOf<String>(), R.string.shared_cancel),
                    model.dialogEvents
                )
                // The dialog result is passed to WikiDetailsActions together with the computed
                // count and this message.
                val resultAction = WikiDetailsActions(channel, deleteCount, message, 1)
                dialog.observe(channel, ObserverAdapter(10, resultAction))
                // The host is dismissed right after the dialog is set up, without waiting for the
                // user's answer.
                host.dismiss()
            }
        }
    }
}
