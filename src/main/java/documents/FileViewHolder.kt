package documents

import com.quaranix.messenger.android.databinding.FileItemBinding
import holders.ViewHolderBase

/** A file or folder row of a documents list. */
class FileViewHolder(
    val binding: FileItemBinding,
    val onClickFile: FileClickHandler,
    val sectioned: Boolean,
    val showAuthor: Boolean,
) : ViewHolderBase(binding.root)
