/*
 * Base holder for a pending-upload cell. Subclasses bind their upload, and showProgress derives
 * the progress container's state from it.
 */
package app.channel

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.messaging.FileUploadDao
import app.messaging.MessageStore
import app.model.ItemHolder

/** A cell of the pending upload strip. */
abstract class MoreOptionsCallback<B : ViewBinding>(
    root: View,
    val lifecycleOwner: LifecycleOwner,
    val fileUploader: MessageStore
) : RecyclerView.ViewHolder(root) {

    abstract fun bind(upload: ItemHolder)

    /** Shows the progress bar while the upload isn't done. */
    fun showProgress(upload: ItemHolder, container: View, progressBar: ProgressBar) {
        // Any state other than UPLOADED, failed included, shows the container with an
        // indeterminate bar. An uploaded file hides it.
        val done = upload.uploadState == FileUploadDao.UPLOADED
        container.visibility = if (done) View.GONE else View.VISIBLE
        progressBar.isIndeterminate = !done
    }
}
