/*
 * Binds DocumentItem rows into FileItemBinding views for the documents list and diffs updates with
 * FileDiffCallback. Each row shows the file name, an icon picked from the attachment's MIME type
 * and folder flag, and optionally the author. Taps on the row and on its more button go to the
 * FileClickHandler through FileClickListener, with codes 0 and 1. In sectioned mode, rows get 16dp
 * side margins and top or bottom section backgrounds.
 */
package documents

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.BaseListAdapter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FileItemBinding
import app.analytics.DimensionUtils
import fileicons.FileIcons
import filetypes.FileTypes
import holders.ViewHolderBase

class FileListAdapter(
    private val onClickFile: FileClickHandler,
    private val sectioned: Boolean,
    private val showAuthor: Boolean,
) : BaseListAdapter<DocumentItem>(DIFF_CALLBACK) {

    init {
        // With stable ids off, RecyclerView does not use getItemId to keep row identity across
        // updates.
        setHasStableIds(false)
    }

    /**
     * Uses the hash of the detail id, or 0 when the item or its id is null.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.details?.id?.hashCode()?.toLong() ?: 0L

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        with(holder as FileViewHolder) {
            val item = getItem(position)
            // A list with one item makes position 0 both first and last; the first check wins, so
            // that row gets the top background.
            val first = position == 0
            val last = position == itemCount - 1

            // When the item or its details are null, nothing in the holder is rebound.
            item?.details?.let { details ->
                binding.title.text = details.name
                val attachment = details.toAttachment()
                binding.icon.setImageResource(
                    FileIcons.iconFor(
                        FileTypes.fromMimeType(attachment.mimeType),
                        details.folder == true
                    )
                )
                binding.container.setOnClickListener(FileClickListener(this, details, 0))

                if (sectioned) {
                    // Assumes the container sits in a RelativeLayout; the params are written back
                    // so the new margins take effect.
                    val lp = binding.container.layoutParams as RelativeLayout.LayoutParams
                    lp.marginStart = DimensionUtils.px(16)
                    lp.marginEnd = DimensionUtils.px(16)
                    binding.container.layoutParams = lp
                    // Rows between the first and last get a plain white background.
                    binding.container.background =
                        if (first) ContextCompat.getDrawable(binding.root.context, R.drawable.section_item_top_background) else
                            if (last) ContextCompat.getDrawable(binding.root.context, R.drawable.section_item_bottom_background) else
                                ColorDrawable(Color.WHITE)
                }

                // The author row shows only when an author name exists and the adapter was built
                // with showAuthor.
                val showName = details.authorName != null && showAuthor
                binding.author.text = details.authorName
                binding.author.visibility = if (showName) View.VISIBLE else View.GONE

                binding.more.setOnClickListener(FileClickListener(this, details, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase {
        val binding = FileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding, onClickFile, sectioned, showAuthor)
    }

    companion object {
        val DIFF_CALLBACK = FileDiffCallback()
    }
}
