/*
 * Applies the channel screen's observed values and its clicks to its views, picking the reaction
 * by kind. The value is cast to the type that kind expects, so a kind wired to the wrong source
 * throws ClassCastException. The kinds cover the loaded channel, sending and syncing state, the
 * reply preview, the message list, errors, pending uploads, the recording bar, pasted content, the
 * leave-or-archive dialog and typing names. invoke always returns Unit, and an unknown kind,
 * including 17 and 18, throws IllegalArgumentException.
 */
package app.channel

import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.quaranix.JoDi.engage.android.R
import dialogs.ConfirmationDialog
import entities.ChannelWithContacts
import model.ChatMessage
import records.FileUpload
import text.ResourceText

/**
 * Takes one value that the channel screen observes, or one click: kind picks which.
 */
class ChannelHandler(private val activity: ChannelActivity, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        with(activity) {
            val chatBoxBinding = binding.chatBox.binding
            when (kind) {
                0 -> onChannelLoaded(value as ChannelWithContacts)
                // No second send while one is on its way.
                1 -> chatBoxBinding.sendButton.isEnabled = value != true
                2 -> {
                    // A null message hides the reply preview and clears its text.
                    val message = value as ChatMessage?
                    binding.replyingToMessage.visibility = if (message == null) View.GONE else View.VISIBLE
                    binding.replyingToMessage.messageText.text = message?.text
                }
                3 -> finish()
                4 -> binding.toolbar.subtitle = if (value == true) getString(R.string.messaging_channel_syncing) else null
                5 -> binding.toolbar.subtitle = null
                6 -> messageAdapter.submitList(value as List<ChatMessage>)
                7 -> binding.toolbarTitle.text = (value as ChannelWithContacts).channel.name
                8 -> onChannelDisplayed()
                // Kinds 9 and 19 show the error's message, or the generic channel error when the
                // error has none.
                9, 19 -> Toast.makeText(this, (value as Throwable).message ?: getString(R.string.messaging_channel_error), Toast.LENGTH_LONG).show()
                10 -> {
                    // An empty upload list hides the upload row and tells the chat box that no
                    // attachments are ready.
                    val uploads = value as List<FileUpload>
                    (binding.contactRecyclerView.adapter as ContactAdapter).submitList(uploads)
                    binding.contactRecyclerView.visibility = if (uploads.isEmpty()) View.GONE else View.VISIBLE
                    binding.chatBox.attachmentsAvailable = uploads.isNotEmpty()
                }
                // The int fills the uploading subtitle's format argument; for example, 3 shows
                // that string with 3.
                11 -> binding.toolbar.subtitle = getString(R.string.messaging_channel_uploading, value as Int)
                // Only true switches the chat box into recording mode, and false changes nothing
                // here. The timer restarts from the current time on each true.
                12 -> if (value == true) {
                    chatBoxBinding.messageInput.visibility = View.GONE
                    chatBoxBinding.buttonLayout.visibility = View.GONE
                    chatBoxBinding.startRecordingButton.visibility = View.GONE
                    chatBoxBinding.sendButton.visibility = View.GONE
                    chatBoxBinding.cancelRecordingLabel.visibility = View.VISIBLE
                    chatBoxBinding.recordingCounter.visibility = View.VISIBLE
                    chatBoxBinding.stopRecordingButton.visibility = View.VISIBLE
                    chatBoxBinding.recordingTimer.base = SystemClock.elapsedRealtime()
                    chatBoxBinding.recordingTimer.start()
                }
                13 -> Toast.makeText(this, (value as ResourceText).resolve(this), Toast.LENGTH_LONG).show()
                14 -> viewModel.uploadAttachment(true, (value as InputContentInfoCompat).contentUri)
                // The cancel label drops the recording; the stop button sends it.
                15 -> resetRecordingUi(value === chatBoxBinding.cancelRecordingLabel)
                16 -> {
                    val dialog = value as ConfirmationDialog
                    // The dialog counts as a leave dialog when its positive label is shared_leave;
                    // confirming passes that choice to leaveOrArchive, and the negative button
                    // only closes the dialog.
                    val isLeave = dialog.positive.resId == R.string.shared_leave
                    AlertDialog.Builder(this)
                        .setTitle(dialog.title.resolve(this))
                        .setMessage(dialog.message.resolve(this))
                        .setPositiveButton(dialog.positive.resolve(this)) { _, _ -> viewModel.leaveOrArchive(isLeave) }
                        .setNegativeButton(dialog.negative.resolve(this), null)
                        .show()
                }
                20 -> {
                    // Typing ids map to the loaded channel's contact names, and ids without a
                    // matching contact, or with no channel loaded yet, are dropped. For example,
                    // ids {a, b} with only a known give one name, while an empty result clears the
                    // subtitle.
                    val names = (value as Set<String>).mapNotNull { id -> viewModel.channelWithContacts.value?.contacts?.firstOrNull { it.id == id }?.name }
                    binding.toolbar.subtitle = if (names.isEmpty()) null else getString(R.string.messaging_typing, names.joinToString(", "))
                }
                else -> throw IllegalArgumentException("Unknown channel handler $kind")
            }
        }
        return Unit
    }
}
