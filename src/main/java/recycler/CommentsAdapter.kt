package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose rows are made for the RecyclerView that shows them. */
abstract class CommentsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent as RecyclerView, viewType)
}
