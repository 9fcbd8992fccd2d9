/*
 * Shows each ChatMessage as one TextView, aligned by whether the current user wrote it. The swipe
 * callback is attached whenever the adapter joins a list and puts the swiped message into the view
 * model's replyState. Long presses open either a delete confirmation or an attachment action
 * dialog. Taps on audio attachments share one MediaPlayer that the adapter holds and releases when
 * it leaves the list. Diff matches rows by message id plus attachment id, so each attachment row
 * of one message stays a separate item.
 */
package app.channel

import android.media.MediaPlayer
import android.view.Gravity
import android.widget.Toast
import com.quaranix.messenger.android.io.persistence.data.Attachment
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import model.ChatMessage

/**
 * The channel's messages, newest first; the user's own messages stand at the end side. A long
 * press on an own message offers to delete it, a swipe on a stored message replies to it. Each file
 * of a message is an item of its own: a tap opens it (plays an audio file), a long press offers the
 * file's actions.
 */
class MessageAdapter(private val activity: ChannelActivity) :
    ListAdapter<ChatMessage, MessageAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Swiping a message to the end side makes it the one the next message replies to. */
    val swipeToReply = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
        /**
         * Dragging is never allowed to reorder rows; only the swipe is used.
         */
        override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        /**
         * Unsent messages (null id) and deleted ones report no swipe direction, so they can never
         * become the message being replied to.
         */
        override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int =
            getItem(holder.bindingAdapterPosition).let { if (it.id == null || it.deleted) 0 else ItemTouchHelper.END }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            activity.viewModel.replyState.value = getItem(holder.bindingAdapterPosition)
            // Rebinding the row brings the swiped view back into place, since the message stays in
            // the list.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        ItemTouchHelper(swipeToReply).attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = getItem(position)
        val own = activity.contactUtils.isCurrentUser(message.authorId)
        // A deleted message shows the deleted text even if it is unsent. An unsent one gets the
        // unsent label on a new line after its text. Example: an own, deleted message shows the
        // outgoing deleted string whatever its text was.
        holder.text.text = when {
            message.deleted -> activity.getString(
                if (own) R.string.messaging_outgoing_deleted_message else R.string.messaging_incoming_deleted_message)
            message.id == null -> message.text + "\n" + activity.getString(R.string.messaging_unsent)
            else -> message.text
        }
        holder.text.gravity = if (own) Gravity.END else Gravity.START
        val attachment = message.attachment
        if (attachment != null) {
            holder.text.setOnClickListener {
                if (attachment.mimeType?.startsWith("audio/") == true) play(attachment) else activity.openAttachment(attachment)
            }
            holder.text.setOnLongClickListener {
                showAttachmentActions(attachment)
                true
            }
            // Attachment rows return here, so the delete long press below is never set on them.
            return
        }
        // Holders are recycled, so a click listener left by an earlier attachment row must be
        // cleared.
        holder.text.setOnClickListener(null)
        holder.text.setOnLongClickListener {
            val id = message.id
            if (own && id != null && !message.deleted) confirmDelete(id)
            // A long press on someone else's message returns false and is not consumed.
            own
        }
    }

    /** The player of the audio attachment last tapped; a tap on it again pauses or resumes it. */
    var player: MediaPlayer? = null
    /**
     * The id of the attachment the current player was built for.
     */
    private var playing: String? = null

    private fun play(attachment: Attachment) {
        val current = player
        // Tapping the same attachment again toggles pause and resume. Tapping a different one
        // waits for its download, then releases the old player and builds a new one.
        if (current != null && playing == attachment.id) {
            if (current.isPlaying) current.pause() else current.start()
            return
        }
        activity.viewModel.attachmentRepository.whenDownloaded(attachment) {
            player?.release()
            playing = attachment.id
            player = MediaPlayer().apply {
                setDataSource(activity.viewModel.attachmentRepository.getLocalFilePath(attachment))
                // prepare is the blocking form, so start can follow at once on the same player.
                prepare()
                start()
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Frees the player's resources once the list is gone. Setting it to null lets the next tap
        // build a fresh player.
        player?.release()
        player = null
    }

    private fun showAttachmentActions(attachment: Attachment) {
        val files = activity.viewModel.attachmentRepository
        // Each pair's index matches its item's position in the dialog, so which picks the lambda
        // to run. Example: which = 2 runs the save action.
        val actions = listOf<Pair<Int, () -> Unit>>(
            R.string.messaging_attachment_open to { activity.openAttachment(attachment) },
            R.string.messaging_attachment_download to { files.enqueueDownloadWork(attachment) },
            R.string.messaging_attachment_save to {
                files.saveAttachment(attachment) {
                    // The toast names the parent of the location the attachment was saved to.
                    Toast.makeText(activity, activity.getString(R.string.messaging_attachment_saved, it.parent), Toast.LENGTH_LONG).show()
                }
            },
            R.string.messaging_attachment_share to { files.shareAttachment(attachment) },
            R.string.messaging_attachment_cancel to { activity.cancelAttachmentDownload(attachment) },
        )
        AlertDialog.Builder(activity)
            .setTitle(attachment.name)
            .setItems(actions.map { activity.getString(it.first) }.toTypedArray()) { _, which -> actions[which].second() }
            .show()
    }

    private fun confirmDelete(id: String) {
        AlertDialog.Builder(activity)
            .setMessage(activity.resources.getQuantityString(R.plurals.messaging_delete_message_confirmation_subtitle, 1, 1))
            .setPositiveButton(R.string.shared_delete) { _, _ -> activity.viewModel.deleteMessage(id) }
            .setNegativeButton(R.string.shared_cancel, null)
            .show()
    }

    private object Diff : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
            oldItem.id != null && oldItem.id == newItem.id && oldItem.attachment?.id == newItem.attachment?.id || oldItem === newItem

        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem
    }
}
