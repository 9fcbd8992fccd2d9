/*
 * Binds paged page rows to views and sends row taps to the listener. The subscribe button reaches
 * the listener only when that listener also implements OnClickSubscription. DIFF lets a newly
 * submitted list update only the rows that changed.
 */
package evtaria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R

/**
 * The rows of a page list: the page's name and a subscribe button; a tap opens the page through
 * listener.
 */
class PagesAdapter(private val listener: OnPageClickListener) :
    PagedListAdapter<PageItem, PagesAdapter.PageViewHolder>(DIFF) {

    /** Shows a loaded page list. */
    fun submitPages(pages: androidx.paging.PagedList<*>) {
        // The element type is erased at runtime, so this cast is not checked, and the elements
        // must already be PageItem.
        @Suppress("UNCHECKED_CAST")
        submitList(pages as androidx.paging.PagedList<PageItem>)
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.page_name)
        val subscribe: TextView = view.findViewById(R.id.page_subscribe)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_page_subscription, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // getItem can return null for a row the paged list has not loaded yet. That row shows an
        // empty name and the subscribe label, and its taps do nothing.
        val item = getItem(position)
        holder.name.text = item?.page?.name.orEmpty()
        holder.itemView.setOnClickListener { item?.let { listener.onPageSelected(it.page) } }
        holder.subscribe.setText(if (item?.page?.subscribed == true) R.string.page_unsubscribe else R.string.page_subscribe)
        holder.subscribe.setOnClickListener { item?.let { (listener as? OnClickSubscription)?.onSubscriptionClicked(it.page) } }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PageItem>() {
            // The same page id means the same row. areContentsTheSame then uses data class
            // equality of the wrapped page to decide whether to rebind it.
            override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem.page.id == newItem.page.id
            override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem) = oldItem == newItem
        }
    }
}
