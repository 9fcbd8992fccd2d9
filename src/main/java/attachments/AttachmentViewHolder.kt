/*
 * Holds one inflated attachment item binding whose root view becomes the RecyclerView row.
 */
package attachments

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import databinding.AttachmentItemBinding
import app.feed.ActivityNavigator

class AttachmentViewHolder(
    val binding: AttachmentItemBinding,
    navigator: ActivityNavigator
) : ViewHolder(binding.rootView)
