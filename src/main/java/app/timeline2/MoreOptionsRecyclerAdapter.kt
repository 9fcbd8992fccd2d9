/*
 * Shows a list of options, each a bare TextView holding its label, and runs the option's action
 * when that row is tapped.
 */
package app.timeline2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader

/**
 * The option rows (label and action) under a timeline item's details.
 */
class MoreOptionsRecyclerAdapter(
    val imageLoader: ImageLoader,
    val fragment: TimelineDetailsBaseFragment,
) : RecyclerView.Adapter<MoreOptionsRecyclerAdapter.OptionHolder>() {

    class Option(val label: String, val action: () -> Unit)

    class OptionHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: List<Option> = emptyList()

    /**
     * Rows are built in code with no layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = items[position]
        holder.textView.text = option.label
        /**
         * Replaced on each bind, so a reused view runs the action of the option it now shows.
         */
        holder.textView.setOnClickListener { option.action() }
    }

    override fun getItemCount(): Int = items.size
}
