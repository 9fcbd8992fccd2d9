/*
 * Binds stored notifications to plain text rows. submitData hands a paged list to the paging
 * adapter, which diffs it against the shown list with DIFF and binds rows as they scroll into
 * view.
 */
package app.ui.callbacks

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.click.DispatchClickListener
import app.database.Notification

/**
 * The notification rows: unseen ones in bold; a tap opens the notification's target.
 */
class NotificationsAdapter(private val fragment: NotificationsFragment) :
    PagedListAdapter<Notification, NotificationItemHolder>(DIFF) {

    /**
     * The cast is unchecked, so the page has to hold Notification items.
     */
    fun submitData(page: PagedList<*>) {
        @Suppress("UNCHECKED_CAST")
        submitList(page as PagedList<Notification>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemHolder =
        NotificationItemHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: NotificationItemHolder, position: Int) {
        val notification = getItem(position)
        holder.notification = notification
        holder.textView.text = notification?.text
        // Only seen == false gives bold; a seen row and a row not yet loaded (null) are both
        // normal weight.
        holder.textView.setTypeface(null, if (notification?.seen != false) Typeface.NORMAL else Typeface.BOLD)
        // A new listener is set on each bind. It carries the holder, whose notification was just
        // set above, and the screen.
        holder.textView.setOnClickListener(DispatchClickListener(6, holder, NotificationsWrapper(fragment)))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
        }
    }
}
