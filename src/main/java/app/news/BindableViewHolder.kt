/*
 * Lets an adapter bind any item, null included, through one common holder type.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: Any?)
}
