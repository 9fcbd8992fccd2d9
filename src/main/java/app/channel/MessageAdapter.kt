package app.channel

import android.view.Gravity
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
 * press on an own message offers to delete it, a swipe on a stored message replies to it.
 */
class MessageAdapter(private val activity: ChannelActivity) :
    ListAdapter<ChatMessage, MessageAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Swiping a message to the end side makes it the one the next message replies to. */
    val swipeToReply = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
        override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int =
            getItem(holder.bindingAdapterPosition).let { if (it.id == null || it.deleted) 0 else ItemTouchHelper.END }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            activity.viewModel.replyState.value = getItem(holder.bindingAdapterPosition)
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
        holder.text.text = when {
            message.deleted -> activity.getString(
                if (own) R.string.messaging_outgoing_deleted_message else R.string.messaging_incoming_deleted_message)
            message.id == null -> message.text + "\n" + activity.getString(R.string.messaging_unsent)
            else -> message.text
        }
        holder.text.gravity = if (own) Gravity.END else Gravity.START
        holder.text.setOnLongClickListener {
            val id = message.id
            if (own && id != null && !message.deleted) confirmDelete(id)
            own
        }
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
            oldItem.id != null && oldItem.id == newItem.id || oldItem === newItem

        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem
    }
}
