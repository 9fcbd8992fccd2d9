/*
 * Sends a kudos by resetting the service's sendState to Idle and then launching sendKudosCoroutine
 * in the service's own scope. Because of the launch, invoke returns before sending finishes.
 */
package app.kudos

import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SendKudosAction(
    private val activity: CreateKudosActivity,
) : (String, String, List<ContactItem>, List<Any>) -> Unit {

    override fun invoke(
        message: String,
        type: String,
        recipientsList: List<ContactItem>,
        attachment: List<Any>
    ) {
        val kudosService = activity.themeLazy.value
        val resolvedSenderId = activity.sessionManager().currentUserId()
        // The view model's senderId becomes the only listed recipient id when it is non-empty;
        // otherwise the list is empty.
        val listOfRecipients = if (activity.viewModel.senderId.length > 0) {
            listOf(activity.viewModel.senderId)
        } else {
            emptyList()
        }
        // Idle is set synchronously before the launch, so it comes before anything the launched
        // coroutine does.
        val event = KudosEvent.Idle
        kudosService.sendState.update { event }
        kudosService.scope.launch {
            kudosService.sendKudosCoroutine(resolvedSenderId, listOfRecipients, recipientsList, message, type, attachment)
        }
    }
}
