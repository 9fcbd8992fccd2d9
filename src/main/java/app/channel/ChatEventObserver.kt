/*
 * Turns values from the chat screen's observed streams into UI actions. The integer eventType is
 * fixed at construction and picks the branch. Each instance is a plain (Any?) -> Unit, so it can
 * be passed wherever an observer callback is expected. Each branch casts the value to the type it
 * needs, so a stream must be paired with the matching eventType or the cast fails. Every branch
 * runs with the fragment as receiver, reading and changing its binding, view models and the jobRef
 * field.
 */
package app.channel

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.analytics.createDialogRequest
import app.dialog.DialogRequest
import app.dialog.StringResource
import app.errors.ErrorCode
import app.extensions.observeWithLifecycle
import app.livedata.toLiveData
import app.livedata.toTimelineEmptyState
import app.message.AssociatedContact
import app.feed.WorkspaceNavigator
import app.observer.UptimeExpirationCodeFeedbackProto
import app.paging.TimelinePage
import app.sharing.ShareCallback
import app.state.ChannelLoadState
import app.ui.scrollTo
import app.ui.showRequestDialog
import app.ui.toPreviewText
import app.upload.UploadItem
import app.util.IntentUtils
import com.quaranix.JoDi.engage.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Handles a value observed by [fragment]; [eventType] selects what is done with it.
 */
@Suppress("UNCHECKED_CAST")
class ChatEventObserver(val fragment: ChatFragment, val eventType: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // with(fragment) makes every unqualified member below, such as binding, launch or
        // channelViewModel, resolve on the fragment.
        with(fragment) {
            when (eventType) {
                // A true value builds a file-size error dialog request with a zero resource for
                // the second button and observes it; the new type-17 observer passed along is the
                // branch that shows DialogRequest values. False does nothing.
                0 -> if (obj as Boolean) {
                    val model = channelViewModel
                    createDialogRequest(
                        StringResource(emptyArray<String>(), R.string.file_upload_size_error_title),
                        StringResource(emptyArray<String>(), R.string.file_upload_size_error_description),
                        StringResource(emptyArray<String>(), R.string.shared_ok),
                        StringResource(emptyArray<String>(), 0),
                        model.resourceProvider
                    ).toLiveData()
                        .observe(this, UptimeExpirationCodeFeedbackProto(10, ChatEventObserver(this, 17)))
                }

                1 -> {
                    // A blank URL is ignored; otherwise the chat box switches to recording mode
                    // before startRecording is launched with that URL.
                    val url = obj as String?
                    if (!url!!.isBlank()) {
                        val chatBox = binding.chatBox
                        val chatBoxBinding = chatBox.binding
                        chatBoxBinding.recordingLayout.visibility = View.VISIBLE
                        chatBoxBinding.messageInput.visibility = View.GONE
                        chatBoxBinding.attachButton.visibility = View.GONE
                        chatBoxBinding.sendButton.visibility = View.GONE
                        val stopButton = chatBoxBinding.stopRecordingButton
                        stopButton.visibility = View.VISIBLE
                        // mutate gives this button its own drawable state, so the tint below does
                        // not spread to other views built from the same drawable resource.
                        stopButton.drawable.mutate()
                        stopButton.drawable.setTint(ContextCompat.getColor(stopButton.context, R.color.action_color))
                        chatBoxBinding.recordingIndicator.visibility = View.VISIBLE
                        chatBoxBinding.micButton.visibility = View.GONE
                        // Setting the chronometer base to the current elapsed realtime makes the
                        // timer count up from zero.
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val chronometer = chatBoxBinding.recordingTimer
                        chronometer.base = elapsedRealtime
                        chronometer.start()
                        val animation = AnimationUtils.loadAnimation(chatBox.context, R.anim.blink_effect)
                        chatBoxBinding.recordingDot.startAnimation(animation)
                        launch { startRecording(url) }
                    }
                }

                2 -> {
                    val errorRes = obj as Int?
                    if (errorRes != null && errorRes != 0) {
                        IntentUtils.showErrorRes(this, errorRes)
                    }
                }

                3 -> {
                    // A non-null contact puts the chat box into reply mode; the preview bar only
                    // appears when the message has text, so a reply to a text-less message leaves
                    // replyView's visibility as it was.
                    val contactAsset = obj as AssociatedContact?
                    if (contactAsset != null) {
                        binding.chatBox.setReplyingToMessage(contactAsset)

                        val text = contactAsset.message.text
                        if (text != null) {
                            val previewText = text.toPreviewText()
                            binding.replyView.setReplyingToText(previewText)
                            binding.replyView.visibility = View.VISIBLE
                        }

                        // focus the message input to type the reply
                        binding.chatBox.binding.messageInput.requestFocus()
                    } else {
                        // Null clears reply mode and hides the preview bar.
                        binding.chatBox.setReplyingToMessage(null)
                        binding.replyView.visibility = View.GONE
                    }
                }

                4 -> {
                    // The previous typing-indicator job is cancelled before the new one is stored
                    // in jobRef, so only the latest set of typing users updates the indicator.
                    val typingUsers = obj as Set<String?>?
                    jobRef?.cancel()
                    jobRef = launch { updateTypingIndicator(typingUsers) }
                }

                // Both event kinds take the same order: share a downloaded file, else open its
                // remote URL, else tell the user it is not downloaded yet. They differ only in the
                // integers given to ShareCallback (1 for send, 0 for view) and ShareResultObserver
                // (0 for send, 1 for view).
                5 -> when (val event = obj as AttachmentEvent) {
                    is SendAttachmentEvent -> {
                        val attachment = event.attachment

                        if (attachment.isDownloaded()) {
                            val manager = sharingManager
                            manager.share(attachment, ShareCallback(manager, attachment, 1))
                                .observeWithLifecycle(this, ShareResultObserver(this, 0))
                        } else if (!attachment.remoteUrl.isNullOrBlank()) {
                            WorkspaceNavigator.openDocument(requireContext(), attachment.remoteUrl)
                        } else showMessage(R.string.file_not_downloaded_yet)
                    }

                    is AttachmentViewEvent -> {
                        val attachment = event.attachment
                        if (attachment.isDownloaded()) {
                            val manager = sharingManager
                            manager.share(attachment, ShareCallback(manager, attachment, 0))
                                .observeWithLifecycle(this, ShareResultObserver(this, 1))
                        } else if (!attachment.remoteUrl.isNullOrBlank()) {
                            WorkspaceNavigator.openDocument(requireContext(), attachment.remoteUrl)
                        } else showMessage(R.string.file_not_downloaded_yet)
                    }
                }

                6 -> {
                    // The page goes to the adapter first, then activityResultDelegate is replaced
                    // by an empty-state value derived from the view model's timeline state.
                    val messagesFromQuery = obj as TimelinePage?
                    messageAdapter.submitPage(page = messagesFromQuery)
                    activityResultDelegate = channelViewModel.timelineState.toTimelineEmptyState()
                }

                7 -> {
                    // A null count is skipped, so the badge keeps its last value.
                    val count = obj as Int?
                    if (count != null) {
                        binding.countBadge.setCount(count)
                    }
                }

                8 -> {
                    val state = obj as ChannelLoadState?
                    if (state != null) {
                        onChannelLoaded(state)
                    }
                }

                9 -> {
                    errorReporter.value.report(obj as ErrorCode?)
                }

                10 -> {
                    // A null or empty list hides the upload strip and disables attachments.
                    // Otherwise the strip is shown and scrolled to the index adapter.indexOf
                    // returns for the items' contact ids, where -1 means no scroll.
                    val itemsToUpload = obj as List<UploadItem>?
                    if (itemsToUpload.isNullOrEmpty()) {
                        binding.chatBox.setAttachmentsAvailable(false)
                        binding.attachmentUploadsRecyclerView.visibility = View.GONE
                    } else {
                        binding.chatBox.setAttachmentsAvailable(true)
                        binding.attachmentUploadsRecyclerView.visibility = View.VISIBLE

                        val adapter = contactAdapter.value
                        val ids = itemsToUpload.map { it.contactUid }
                        val index = adapter.indexOf(ids)

                        if (index != -1) {
                            binding.attachmentUploadsRecyclerView.scrollTo {
                                binding.attachmentUploadsRecyclerView.scrollToPosition(index)
                            }
                        }
                    }
                }

                11 -> {
                    // True shows the progress controller, false hides it.
                    val showProgressBar = obj as Boolean
                    if (showProgressBar) progressController().show() else progressController().hide()
                }

                12 -> {
                    if (obj as Boolean) {
                        binding.chatBox.visibility = View.GONE
                    } else {
                        binding.chatBox.visibility = View.VISIBLE
                    }
                }

                13 -> {
                    val urlLink = obj as String?
                    IntentUtils.openLink(this, urlLink!!)
                }

                14 -> {
                    // The uri is only queued as a pending upload while storage permission is not
                    // granted; with permission this branch does nothing.
                    val uri = obj as Uri
                    if (!storagePermission().state.isGranted()) {
                        channelViewModel.setPendingUpload(true, uri)
                    }
                }

                15 -> {
                    resetRecordingUi(obj as Boolean)
                }

                16 -> {
                    val alertDialogRequest = obj as DialogRequest
                    // The positive button goes to ChatDialogClickListener with type 1; the
                    // negative listener is empty, so that button only closes the dialog.
                    MaterialAlertDialogBuilder(this, R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying)
                        .setTitle(alertDialogRequest.title)
                        .setMessage(alertDialogRequest.message)
                        .setPositiveButton(alertDialogRequest.positiveButton, ChatDialogClickListener(this, 1))
                        .setNegativeButton(alertDialogRequest.negativeButton) { _, _ -> }
                        .show()
                }

                17 -> {
                    // Type 17 is the observer that branch 0 passes along with its dialog request.
                    val dialogRequest = obj as DialogRequest?
                    showRequestDialog(dialogRequest!!)
                }

                18 -> {
                    // Types 13 and 18, and any unmatched type including negatives, open the value
                    // as a link.
                    val urlLink = obj as String?
                    IntentUtils.openLink(this, urlLink!!)
                }

                else -> {
                    val urlLink = obj as String?
                    IntentUtils.openLink(this, urlLink!!)
                }
            }
        }
    }
}
