/*
 * Bundles several unrelated two-argument callbacks behind one class, choosing the behaviour by the
 * integer passed first at construction. The two other constructor values are captured objects
 * whose real types depend on that integer, and each call's two arguments are likewise cast per
 * case. Cases 0 and 3 send a comment and hide the keyboard, and cases 1 and 2 finish an event
 * status choice. Cases 4, 5 and the default replace list items at a position, while 6 and 7 show
 * error text on authentication screens. A mismatched case and object pairing fails with a cast
 * exception at call time.
 */
package ad

import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.viewModelScope
import bg.EventItem
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.EventStatus
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import app.news.CommentsFragmentCallback
import app.news.SendCommentJob
import app.databinding.ChangePasswordBinding as AuthFragmentBinding
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding as CommentsBinding
import app.databinding.LoginBinding
import app.databinding.SubCommentsBinding
import kotlinx.coroutines.launch
import md.EventStatusBottomSheet
import md.UpdateEventStatusJob
import app.timeline2.MediaFragment
import app.timeline2.MediaListFragment
import events.ui.CloseStatusPickerJob
import events.ui.EventStatusPicker
import app.feed.ListFragment
import app.widgets.MediaWidget
import qc.StatelessCallback
import app.chat.hideKeyboard
import app.chat.toVisibility
import unnamed.StatusCloseCallback
import we.SettingsFragment as AuthFragment
import we.ErrorMessageRunnable
import we.LoginFragment

/**
 * Two-argument callback whose behaviour is selected by the case index given at construction.
 */
class MultiActionLambda(
    val caseCommentReactionDialogFragment: Int,
    val expandParticipants: Any,
    val caseCommentCommentReactionDialogFragment: Any
) : (Any?, Any?) -> Unit {

    override fun invoke(content: Any?, others: Any?) {
        // Any index above 7 falls through to the media widget branch, not to a no-op.
        when (caseCommentReactionDialogFragment) {
            0 -> {
                val fragment = expandParticipants as SubCommentsFragment
                val binding = caseCommentCommentReactionDialogFragment as SubCommentsBinding
                val message = content as String
                others as Boolean
                val viewModel = fragment.viewModel
                val onSuccess = StatelessCallback(19)
                val onFreezeCommentIssue = SubCommentsFragmentCallback(fragment, 7)
                // The send runs as a coroutine job on the view model, so the keyboard is hidden
                // right away without waiting for the send to finish.
                viewModel.launch(block = SendSubCommentJob(viewModel, message, onSuccess, onFreezeCommentIssue, null))
                binding.inputBox.hideKeyboard()
            }

            1 -> {
                val bottomSheet = expandParticipants as EventStatusBottomSheet
                val event = caseCommentCommentReactionDialogFragment as EventItem
                val eventTitle = content as String
                val eventStatus = others as EventStatus
                val listener = bottomSheet.listener
                // With no listener attached, the sheet is still dismissed but no button text or
                // status update happens. A listener is assumed to be an EventDetailsActivity.
                if (listener != null) {
                    val eventDetailsActivity = listener as EventDetailsActivity
                    val isPast = event.isPast()
                    val isCancelled = event.isCancelled()
                    val button = eventDetailsActivity.binding.statusButton
                    button.text = eventTitle
                    // The button text is set first and then restyled from the event's past and
                    // cancelled state. After that the status change is launched on the activity's
                    // view model scope, so it keeps running after this sheet is gone.
                    eventDetailsActivity.updateStatusButton(button, isPast, isCancelled, event)
                    val viewModel = eventDetailsActivity.viewModel
                    viewModel.viewModelScope.launch(block = UpdateEventStatusJob(viewModel, event, eventStatus, null))
                }
                bottomSheet.dismiss()
            }

            2 -> {
                val statusPicker = expandParticipants as EventStatusPicker
                val onStatusSelected = caseCommentCommentReactionDialogFragment as (Any?, Any?) -> Any?
                content as String
                val eventStatus = others as EventStatus
                // The close job is launched first and then the stored pending selection is handed
                // to the close callback. The selection is reset to null afterwards, so a later
                // close cannot deliver the same selection twice.
                val onClose = StatusCloseCallback(20, onStatusSelected, eventStatus)
                statusPicker.scope.launch(block = CloseStatusPickerJob(statusPicker, null))
                onClose.invoke(statusPicker.pendingSelection)
                statusPicker.pendingSelection = null
            }

            3 -> {
                val fragment = expandParticipants as CommentsFragment
                val binding = caseCommentCommentReactionDialogFragment as CommentsBinding
                val message = content as String
                others as Boolean
                val viewModel = fragment.viewModel
                val onSuccess = CommentsFragmentCallback(fragment, 5)
                val onFreezeCommentIssue = CommentsFragmentCallback(fragment, 6)
                viewModel.launch(block = SendCommentJob(viewModel, message, onSuccess, onFreezeCommentIssue, null))
                binding.inputBox.hideKeyboard()
            }

            4 -> {
                // Cases 4 and 5 differ only in the fragment type cast. Both treat the fragment as
                // a ListFragment and replace items starting at the given position with the
                // captured list.
                val fragment: ListFragment = expandParticipants as MediaFragment
                val items = caseCommentCommentReactionDialogFragment as List<*>
                content as List<*>
                val position = others as Int
                fragment.itemAdapter.replaceItems(position, items)
            }

            5 -> {
                val fragment: ListFragment = expandParticipants as MediaListFragment
                val items = caseCommentCommentReactionDialogFragment as List<*>
                content as List<*>
                val position = others as Int
                fragment.itemAdapter.replaceItems(position, items)
            }

            6 -> {
                val binding = expandParticipants as AuthFragmentBinding
                val fragment = caseCommentCommentReactionDialogFragment as AuthFragment
                val isVisible = content as Boolean
                val textRes = others as Int
                val statusTextView = binding.statusTextView
                // The status text change is posted to the activity's UI thread, so this callback
                // may be invoked from a background thread. requireActivity throws if the fragment
                // is detached.
                fragment.requireActivity().runOnUiThread(ErrorMessageRunnable(statusTextView, isVisible, textRes, fragment))
            }

            7 -> {
                val binding = expandParticipants as LoginBinding
                caseCommentCommentReactionDialogFragment as LoginFragment
                val showError = content as Boolean
                val errorRes = others as Int
                val errorTextView = binding.loginErrorTextView
                // Visibility always follows showError, but the text is only replaced when errorRes
                // is non-zero. For example, showError true with errorRes 0 shows whatever text the
                // view already held.
                errorTextView.visibility = showError.toVisibility()
                if (errorRes != 0) {
                    errorTextView.setText(errorRes)
                    // Accessibility focus and the spoken announcement happen only when a real
                    // message was set and is being shown. A hidden error is never announced.
                    if (showError) {
                        // Move accessibility focus to the error and read it out
                        val focusedView = binding.loginErrorTextView
                        focusedView.requestFocus()
                        focusedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                        focusedView.announceForAccessibility(focusedView.text)
                    }
                }
            }

            else -> {
                val mediaWidget = expandParticipants as MediaWidget
                val mediaFiles = caseCommentCommentReactionDialogFragment as List<WidgetMediaFileResponse>
                content as List<*>
                val position = others as Int
                val itemAdapter = mediaWidget.itemAdapter
                // Widget file responses are converted to media items before replacement, so the
                // adapter only ever receives the mapped type.
                itemAdapter.replaceItems(position, mediaFiles.map { MediaWidget.toMediaItem(it) })
            }
        }
    }
}
