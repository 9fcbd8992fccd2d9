/*
 * Lists arbitrary content items, one TextView line each, showing item.toString(). submitList
 * replaces the whole list and redraws every row. Each bound row then gets its URL spans rerouted
 * through linkClickHandler.
 */
package app.timeline2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.ui.setLinkClickHandler

/**
 * The content items of a post (text blocks, links), one line each; links open through
 * linkClickHandler.
 */
class SharedPostAdapter(
    private val imageLoader: ImageLoader,
    private val linkClickHandler: LinkClickHandler,
) : RecyclerView.Adapter<SharedPostAdapter.Holder>() {

    private var items: List<Any> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitList(list: List<Any>?) {
        // A null list clears the adapter to zero rows.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].toString()
        // This must come after the text is set, because setLinkClickHandler reads textView.text
        // and writes it back. -1 marks that no link was tapped yet.
        setLinkClickHandler(holder.text, -1, linkClickHandler, holder.itemView)
    }
}
