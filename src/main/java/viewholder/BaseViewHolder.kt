package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.RecyclerItem

/**
 * A list row that binds one item at a time.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(recyclerItem: RecyclerItem?)
}
