package app.channel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import records.FileUpload

/**
 * The strip of the channel's pending uploads; a click hands the upload to the screen.
 */
class ContactAdapter(private val activity: ChannelActivity) : ListAdapter<FileUpload, ContactAdapter.Holder>(Diff) {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val upload = getItem(position)
        holder.name.text = upload.filename
        holder.name.setOnClickListener { activity.onFileUploadClicked(upload) }
    }

    private object Diff : DiffUtil.ItemCallback<FileUpload>() {
        override fun areItemsTheSame(oldItem: FileUpload, newItem: FileUpload): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: FileUpload, newItem: FileUpload): Boolean = oldItem == newItem
    }
}
