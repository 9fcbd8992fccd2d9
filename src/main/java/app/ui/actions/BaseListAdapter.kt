package app.ui.actions

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewHolderBase

/** A paged list of T whose rows are made for the recycler view that shows them. */
abstract class BaseListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, ViewHolderBase>(diffCallback) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
