package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are made for the list they go in.
 */
abstract class CommentsAdapter : RecyclerView.Adapter<ViewHolderBase>() {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent as RecyclerView, viewType)
}
