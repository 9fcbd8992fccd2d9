/*
 * Builds the list of menu actions offered for a channel message, given its current file transfer
 * status. Messages with no attachment and visible text get the text actions. Otherwise the status
 * picks a transfer action through an ordered when, where the first matching branch wins. The
 * delete action is only ever added for right-aligned messages, and only when the remote config
 * flag is on and the message status is DELIVERED.
 */
package app.channel

import androidx.lifecycle.s1_2
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import entity.MessageStatus
import layout.Alignment
import prefs.PreferenceHelper
import app.storage.ChannelMessage
import transfer.CreateFileStatus
import app.messaging.FileTransferStatus
import transfer.RetrieveFileStatus
import transfer.UploadFileStatus
import transfer.UploadingFileStatus

class AttachmentMenuProvider(
    val host: ChannelMessageAdapter,
    val message: ChannelMessage,
    val primaryTextAction: MenuItemAction,
    val secondaryTextAction: MenuItemAction,
    val deleteAction: MenuItemAction,
    val idleTransferAction: MenuItemAction,
    val pendingTransferAction: MenuItemAction,
    val activeTransferAction: MenuItemAction,
    val completedTransferAction: MenuItemAction
) : (Any?) -> List<MenuItemAction> {
    override fun invoke(p1: Any?): List<MenuItemAction> {
        val status = p1 as FileTransferStatus
        // The flag defaults to false when the key is absent, and both conditions must hold.
        val showDeleteOption = PreferenceHelper.get(host.remoteConfig.config.values, "engage_delete_messaging_enabled", false, "get(...)") as Boolean &&
            message.entity.status == MessageStatus.DELIVERED
        val supportsTextSharing = message.attachment == Attachment.EMPTY
        // Blank text and deleted messages skip this branch and fall through to the status checks.
        if (supportsTextSharing && !message.entity.text.isNullOrBlank() && !message.entity.isDeleted) {
            val actions = mutableListOf(primaryTextAction, secondaryTextAction)
            // If s1_2.o accepts the message, only the secondary text action is kept.
            if (s1_2.o(message)) actions.remove(primaryTextAction)
            if (message.alignment == Alignment.RIGHT && showDeleteOption) actions.add(deleteAction)
            return actions
        }
        return when {
            // This check comes before every status check, so such messages offer delete alone,
            // whatever the transfer status is.
            s1_2.o(message) && showDeleteOption && message.alignment == Alignment.RIGHT -> mutableListOf(deleteAction)
            // Any status outside these four types gets the idle action, so the branches below only
            // see Upload, Uploading, Create or Retrieve statuses.
            status !is UploadFileStatus && status !is UploadingFileStatus && status !is CreateFileStatus && status !is RetrieveFileStatus -> {
                val actions = mutableListOf(idleTransferAction)
                if (message.alignment == Alignment.RIGHT && showDeleteOption) actions.add(deleteAction)
                actions
            }
            // s1_2.n is tested before the type branches, so when it accepts the status it
            // overrides them.
            s1_2.n(status) -> listOf(pendingTransferAction)
            status is UploadFileStatus || status is CreateFileStatus -> listOf(activeTransferAction)
            (status is UploadingFileStatus || status is RetrieveFileStatus) && message.attachment.type == AttachmentType.IMAGE && message.attachment.isDownloaded() -> {
                val actions = mutableListOf(completedTransferAction)
                if (message.alignment == Alignment.RIGHT && showDeleteOption) actions.add(deleteAction)
                actions
            }
            // The remaining Uploading or Retrieve cases offer the completed action only if s1_2.m
            // accepts the status and attachment; otherwise the menu is empty.
            s1_2.m(status, message.attachment) -> {
                val actions = mutableListOf(completedTransferAction)
                if (message.alignment == Alignment.RIGHT && showDeleteOption) actions.add(deleteAction)
                actions
            }
            else -> emptyList()
        }
    }
}
