/*
 * A ConstraintLayout that shows an attachment's name and a type and size line, along with open,
 * cancel and pause buttons and a progress bar taken from the binding in init. Setting attachment
 * rewrites the two texts. Setting fileTransferStatus changes only the controls that each status
 * names and leaves the others as earlier statuses set them, so what is visible depends on the
 * order of statuses.
 */
package com.quaranix.messenger.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.google.android.material.textview.MaterialTextView
import app.databinding.AttachmentInfoBinding
import app.messaging.DownloadedStatus
import transfer.FailedStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import app.messaging.LoadingStatus
import app.messaging.ProgressStatus
import transfer.QueuedStatus
import app.messaging.UploadedStatus
import java.util.Locale

@SuppressLint("WrongConstant")
class AttachmentInfoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)  {

    /**
     * Property initializers run in order, so the binding is inflated before init reads its views.
     */
    var binding: AttachmentInfoBinding = AttachmentInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val nameView: MaterialTextView
    val detailsView: MaterialTextView
    val openButton: ImageButton
    val cancelButton: ImageButton
    val pauseButton: ImageButton
    val progressBar: ProgressBar

    /**
     * With a null name, both text views are cleared.
     */
    var attachment: Attachment = Attachment.EMPTY
        set(attachment) {
            field = attachment
            attachment.name?.let {
                nameView.text = it
                // For example, "photo.jpeg" of positive size gives the formatted size, a bullet
                // between two spaces and "JPEG"; a null or zero size gives just "JPEG".
                detailsView.text = it.substringAfterLast('.', "").uppercase(Locale.US)
                    .let { type ->
                        val size = attachment.size ?: 0L
                        if (size > 0) {
                            "${Formatter.formatFileSize(context, size)}  •  $type"
                        } else {
                            type
                        }
                    }
            } ?: run {
                nameView.text = ""
                detailsView.text = ""
            }
        }

    /**
     * The setter does not run for this initial value, so the controls keep their layout visibility
     * until the first assignment.
     */
    var fileTransferStatus: FileTransferStatus = QueuedStatus.NONE
        set(value) {

            val cancelBtn = cancelButton
            val pauseBtn = pauseButton
            val progressBar = progressBar



            when(value) {
                is LoadingStatus -> {
                    cancelBtn.visibility = View.GONE
                    pauseBtn.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = 0
                }
                is ProgressStatus -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = value.progress
                }
                IdleStatus -> {
                    progressBar.visibility = View.GONE
                    cancelBtn.visibility = View.GONE
                    openButton.visibility = View.VISIBLE
                    detailsView.visibility = View.VISIBLE
                }
                DownloadedStatus -> {
                    progressBar.visibility = View.GONE
                    openButton.visibility = View.VISIBLE
                    cancelBtn.visibility = View.GONE
                    detailsView.visibility = View.VISIBLE
                }
                // Uploaded hides only the bar and leaves the buttons in their previous states.
                UploadedStatus -> {
                    progressBar.visibility = View.GONE
                    detailsView.visibility = View.VISIBLE
                }
                QueuedStatus.QUEUED -> {
                    detailsView.visibility = View.VISIBLE
                    progressBar.visibility = android.view.View.GONE
                    pauseBtn.visibility = View.VISIBLE
                    cancelBtn.visibility = View.GONE
                }
                FailedStatus -> {
                    pauseBtn.visibility = View.GONE
                    cancelBtn.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
                QueuedStatus.NONE -> {
                    cancelBtn.visibility = View.VISIBLE
                    progressBar.visibility = android.view.View.GONE
                    openButton.visibility = View.GONE
                    pauseBtn.visibility = android.view.View.GONE
                    detailsView.visibility = android.view.View.VISIBLE
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // The value is stored only after the branch has run, so a status that throws leaves
            // the old value in place.
            field = value
        }

    /**
     * downloadControl is assigned in init from the binding and may be replaced later.
     */
    var downloadControl: View


    init {
        nameView = binding.attachmentName
        detailsView = binding.attachmentDetails
        openButton = binding.openButton
        cancelButton = binding.cancelButton
        downloadControl = binding.downloadControl
        pauseButton = binding.pauseButton
        progressBar = binding.progressBar
    }
}
