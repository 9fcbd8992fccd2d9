/*
 * Turns vertical swipes on new-colleague rows into removal requests. Dragging is turned off, and a
 * swipe passes the row's colleague id to the callback given at construction.
 */
package app.click

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Swiping a new colleague up or down removes it from the row
class NewColleagueSwipeCallback(
    private val onRemoveNewColleague: (contactId: String) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.UP or ItemTouchHelper.DOWN
) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Every move is rejected, which matches the zero drag directions.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The swiped holder must be a ContactViewHolder. A swipe on a row with no bound contact is
        // ignored.
        val contact = (viewHolder as ContactViewHolder)
            .contact ?: return
        onRemoveNewColleague(contact.colleague.id)
    }

}
