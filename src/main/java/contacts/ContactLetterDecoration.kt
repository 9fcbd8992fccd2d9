/*
 * Builds the sticky letter headers for the contacts list. A single LetterHeaderView is reused for
 * every header. isSticky decides where a new letter group starts, and bindHeader fills the header
 * with that group's letter. Both methods look up rows in the adapter's current list by position.
 */
package contacts

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.StickyHeaderDecoration

class ContactLetterDecoration(
    context: Context,
    private val adapter: ContactsBaseAdapter,
) : StickyHeaderDecoration() {

    private val headerView = LetterHeaderView(context)

    override fun headerView(): View = headerView

    override fun bindHeader(child: View, parent: RecyclerView) {
        val position = positionOf(child)
        // A negative position means the child is not bound to an adapter row.
        if (position < 0) return
        val item = adapter.currentList?.get(position)
        val letter = if (item != null) {
            val firstChar = item.summary.name?.firstOrNull()?.uppercaseChar()
            firstChar?.toString() ?: ""
        } else {
            ""
        }
        headerView.setText(letter)
    }

    override fun isSticky(child: View, parent: RecyclerView): Boolean {
        val position = positionOf(child)
        if (position < 0) return false
        if (position == 0) return true
        val previous = adapter.currentList?.get(position - 1)
        val current = adapter.currentList?.get(position)
        if (current == null || previous == null || previous.summary.name == null && current.summary.name == null) return false

        // A row starts a new group when the previous name is empty or does not start with the
        // current first character, ignoring case. For example, "anna" then "Alex" gives false, and
        // "Bob" then "Alex" gives true.
        return if (previous.summary.name.isNullOrEmpty() || !previous.summary.name!!.startsWith(
                current.summary.name?.firstOrNull()?.toString() ?: "",
                true
            )
        ) {
            true
        } else {
            false
        }
    }
}
