package diff

import androidx.recyclerview.widget.DiffUtil
import model.NewColleague

/**
 * New colleagues are the same item when their colleague ids match.
 */
class NewColleagueDiffCallback : DiffUtil.ItemCallback<NewColleague>() {
    override fun areItemsTheSame(oldItem: NewColleague, newItem: NewColleague): Boolean =
        oldItem.colleague.id == newItem.colleague.id

    override fun areContentsTheSame(oldItem: NewColleague, newItem: NewColleague): Boolean = oldItem == newItem
}
