/*
 * Binds a pending file upload row. It shows the file name, an icon for the file's type and a
 * dismiss button that passes the upload to the dismiss listener, and the base class shows upload
 * progress.
 */
package app.channel

import androidx.lifecycle.LifecycleOwner
import app.databinding.FileUploadBinding
import app.files.FileIcons
import app.icons.iconRes
import app.messaging.MessageStore
import app.model.ItemHolder

internal class FileUploadViewHolder(
    private val binding: FileUploadBinding,
    lifecycleOwner: LifecycleOwner,
    private val dismissListener: DismissListener,
    fileUploader: MessageStore
) :
    MoreOptionsCallback<FileUploadBinding>(binding.root, lifecycleOwner, fileUploader) {

  override fun bind(upload: ItemHolder) {
    // A null file name shows as empty text, while the icon lookup still receives the raw name.
    val name = upload.fileName ?: ""
    binding.fileUploadName.text = name
    binding.fileUploadDismiss.setOnClickListener { dismissListener.onDismiss(upload) }
    binding.fileUploadIcon.setImageResource(FileIcons.typeOf(upload.fileName).iconRes(false))
    showProgress(upload, binding.fileUploadProgressBarContainer, binding.fileUploadProgressBar)
  }
}
