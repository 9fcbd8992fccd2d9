/*
 * Lists pending uploads as plain text rows showing their names. ListAdapter diffs each submitted
 * list through DIFF, and a tap on a row passes that row's Upload to the ChannelClickListener.
 */
package uploads

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import data.Upload

/**
 * The files waiting to be sent with a comment; tapping one hands it to the listener.
 */
class UploadAdapter(private val listener: ChannelClickListener) :
    ListAdapter<Upload, UploadAdapter.UploadHolder>(DIFF) {

    class UploadHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadHolder {
        val name = TextView(parent.context)
        name.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return UploadHolder(name)
    }

    override fun onBindViewHolder(holder: UploadHolder, position: Int) {
        val upload = getItem(position)
        holder.name.text = upload.name
        // The listener is set again on each bind, so a recycled row reports the upload it now
        // shows.
        holder.name.setOnClickListener { listener.onUploadSelected(upload) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Upload>() {
            // Rows are matched by uri, so an upload whose name changes is updated in place rather
            // than replaced.
            override fun areItemsTheSame(oldItem: Upload, newItem: Upload) = oldItem.uri == newItem.uri
            override fun areContentsTheSame(oldItem: Upload, newItem: Upload) = oldItem == newItem
        }
    }
}
