/*
 * Shows a widget's files in a RecyclerView, reusing the wiki article row holder. Callers fill
 * items, and each bound row shows the file's name and origin. A tap on a row asks the navigator to
 * download the file.
 */
package app.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import app.model.FileContent
import app.wiki.WikiArticlesAdapter
import com.quaranix.JoDi.engage.android.R

/** A widget's files: each row its name and folder; a tap downloads the file. */
class FilesAdapter(private val navigator: ActivityNavigator) : RecyclerView.Adapter<WikiArticlesAdapter.Holder>() {

    /**
     * The list refreshes only after the adapter is notified of changes.
     */
    val items = mutableListOf<FileContent>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WikiArticlesAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_widget_list_entry, parent, false))

    override fun onBindViewHolder(holder: WikiArticlesAdapter.Holder, position: Int) {
        val file = items[position]
        holder.title.text = file.fileName
        holder.subtitle.text = file.origin
        // The download URL is built from the stored domain plus the file's senderId and id, under
        // the documents content path. The file name goes along with the request.
        holder.itemView.setOnClickListener { navigator.downloadFile("https://${navigator.storage.domain}/api/senders/${file.senderId}/documents/${file.id}/content", file.fileName) }
    }
}
