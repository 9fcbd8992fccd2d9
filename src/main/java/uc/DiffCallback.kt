package uc

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.list.RecyclerItem

/**
 * List items are the same item when their ids match, and unchanged when they are equal.
 */
class DiffCallback<T : RecyclerItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.getId() == newItem.getId()

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
