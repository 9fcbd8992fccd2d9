/*
 * Shows each pending FileUpload as a plain TextView labelled by its upload state, sends a tap to
 * the activity and a long press to the view model's removeUpload. ListAdapter compares each
 * submitted list with the previous one through Diff, so only the rows that changed are rebound.
 */
package app.channel

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.messaging.FileUploadDao
import com.quaranix.JoDi.engage.android.R
import records.FileUpload

/**
 * The strip of the channel's pending uploads with their state; a click hands the upload to the
 * screen (a failed one is retried), a long press drops it.
 */
class ContactAdapter(private val activity: ChannelActivity) : ListAdapter<FileUpload, ContactAdapter.Holder>(Diff) {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val upload = getItem(position)
        val name = upload.filename.orEmpty()
        /**
         * A null filename becomes an empty string. A failed upload and any state that is neither
         * FAILED nor UPLOADED wrap the name in a string resource. An uploaded one shows the bare
         * name.
         */
        holder.name.text = when (upload.uploadState) {
            FileUploadDao.FAILED -> activity.getString(R.string.messaging_upload_failed, name)
            FileUploadDao.UPLOADED -> name
            else -> activity.getString(R.string.messaging_upload_uploading, name)
        }
        holder.name.setOnClickListener { activity.onFileUploadClicked(upload) }
        holder.name.setOnLongClickListener {
            activity.viewModel.removeUpload(upload)
            // Returning true consumes the long press, so the click listener does not also fire on
            // release.
            true
        }
    }

    private object Diff : DiffUtil.ItemCallback<FileUpload>() {
        /**
         * Rows are matched by id alone, so an upload whose state changes keeps its row and is only
         * rebound.
         */
        override fun areItemsTheSame(oldItem: FileUpload, newItem: FileUpload): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: FileUpload, newItem: FileUpload): Boolean = oldItem == newItem
    }
}
