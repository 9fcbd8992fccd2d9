package app.click

import android.view.View
import mapping.toChannelSummary
import model.NewColleague

/**
 * Clicks of the new-colleagues row: kind 0 is "show all" (target the HomeActivity, payload the
 * ContactsFragment, as DispatchClickListener kind 0); kind 1 opens a colleague (target the
 * ContactViewHolder, payload its NewColleague).
 */
class ContactsClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> DispatchClickListener(0, target, payload).onClick(view)
            else -> {
                val holder = target as ContactViewHolder
                val contact = payload as NewColleague
                holder.onClickContact.onClickContact(contact.colleague.toChannelSummary())
            }
        }
    }
}
