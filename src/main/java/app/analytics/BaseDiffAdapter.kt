package app.analytics

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder

/**
 * A list adapter fed with pages of items; the subclass keeps the items and builds the rows.
 * diffCallback tells items apart; lifecycleOwner is the screen the rows live in.
 */
abstract class BaseDiffAdapter<T : Any>(
    protected val diffCallback: DiffUtil.ItemCallback<T>,
    protected val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /** Shows page (null clears the list). */
    abstract fun setItems(timelinePage: PagedList<T>?)

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    /** Runs onClick when the row of holder is tapped. */
    fun setItemClickListener(holder: RecyclerView.ViewHolder, onClick: () -> Unit) {
        holder.itemView.setOnClickListener { onClick() }
    }
}
