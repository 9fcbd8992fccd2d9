/*
 * Base row holder that takes a view binding and exposes its root.
 */
package app.timeline2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class TimelineItemViewHolder(itemView: ViewBinding): RecyclerView.ViewHolder(itemView.root)
