/*
 * Waits briefly, then looks up the contact whose id equals the view model's senderId. It adds that
 * contact to the view model's items as a recipient entry. Lookup failures are logged rather than
 * propagated.
 */
package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLogger

class DelayedSuggestionCheck(
    private val viewModel: CreateKudosViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for 300 ms first; if the scope is cancelled during this wait, the lookup never
        // runs.
        delay(300)
        val senderId = viewModel.senderId
        val contactRepository = viewModel.contactRepository
        try {
            // Adds the found contact, flagged when an item with the same id is already listed.
            contactRepository.findById(senderId)?.let { contact ->
                val items = viewModel.items
                val alreadyAdded = items.any { contact.id == it.sender.id }
                viewModel.addItem(RecipientItem(alreadyAdded, false, contact.toSender()))
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
