/*
 * One callback serves two actions, chosen by variant. Variant 0 forwards a picked image Uri to the
 * view model. Any other value removes a sender from the selected recipients, unchecks that sender
 * in the displayed list and republishes the selection.
 */
package app.kudos

import android.net.Uri
import app.recipient.RecipientFunction
import sharetarget.SenderItem
import app.util.PredicateAdapter
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

class KudosActions(
    val model: CreateKudosViewModel,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                // A null Uri leaves the model untouched and still returns Unit.
                val uri = p1 as Uri?
                if (uri != null) {
                    model.onImageSelected(true, uri)
                }
                Unit
            }
            else -> {
                val item = p1 as SenderItem
                val matcher = RecipientFunction(item, 12)
                val predicate = PredicateAdapter(8, matcher)
                val selected = model.selectedItems
                selected.removeIf(predicate)
                val recipients = model.items
                // Position of the same sender in the displayed list.
                val index = recipients.indexOfFirst { item.sender.id == (it as SenderItem).sender.id }
                // Requires the sender to be in items: indexOfFirst yields -1 otherwise and this
                // assignment throws.
                recipients[index] = (recipients[index] as SenderItem).copy(checked = false)
                model.selectedRecipientsState.value = selected
                Unit
            }
        }
    }
}
