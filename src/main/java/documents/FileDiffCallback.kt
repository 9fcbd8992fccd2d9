/*
 * Diffs document items for the list. Two items are the same entry when their detail ids match, and
 * unchanged only when fully equal.
 */
package documents

import recycler.RecyclerItemDiffCallback

class FileDiffCallback : RecyclerItemDiffCallback<DocumentItem>() {
    override fun areItemsTheSame(
        oldItem: DocumentItem,
        newItem: DocumentItem
    ): Boolean {
        return oldItem.details.id == newItem.details.id
    }

    override fun areContentsTheSame(
        oldItem: DocumentItem,
        newItem: DocumentItem
    ): Boolean {
        return oldItem == newItem
    }
}
