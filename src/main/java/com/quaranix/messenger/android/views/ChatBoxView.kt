package com.quaranix.messenger.android.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.inputmethod.InputConnectionCompat
import bindings.BindingReflection
import com.quaranix.JoDi.engage.android.R
import databinding.ChatBoxViewBinding
import extensions.animateColors
import app.feed.FeatureManager
import io.noties.markwon.editor.MarkwonEditor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapping.ResultMapper
import app.storage.ChannelMessage
import ui.ChatInputBaseView
import app.chat.ConfigLambda
import ui.DefaultContentFilter
import ui.SendButtonColorListener

class ChatBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ChatInputBaseView(context, attrs) {

    @Inject
    lateinit var scope: CoroutineScope

    /**
     * Inflated and attached during construction, so every setter below can use
     * binding.messageInput safely once the view exists.
     */
    val binding: ChatBoxViewBinding = run {
        val inflater = LayoutInflater.from(context)
        val inflateMethod = BindingReflection.inflateMethod(ChatBoxViewBinding::class.java)
        // The generated inflate method takes either (inflater, parent, attachToParent) or (inflater, parent).
        if (inflateMethod.parameterTypes.size == 3) {
            inflateMethod.invoke(null, inflater, this, true) as ChatBoxViewBinding
        } else {
            inflateMethod.invoke(null, inflater, this) as ChatBoxViewBinding
        }
    }

    @Inject
    lateinit var markwonEditor: MarkwonEditor

    private var messageJob: Job? = null
    var attachmentsAvailable: Boolean = false
        set(newValue) {
            field = newValue

            // Changing the flag reruns the send button update with the current text, so pending
            // attachments alone can enable sending.
            applyMarkdownAsync(binding.messageInput.text.toString())
        }

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var unusedImageLoader: ResultMapper

    var contentFilter: (Any?, Any?, Any?) -> Any? = DefaultContentFilter()

    var pendingFlag: Boolean = false

    var replyingToMessage: ChannelMessage? = null

    var textChangeListener: (Any?) -> Any? =
        ConfigLambda(5)

    /** Sends the typed text; the flag tells whether pending attachments go with it. */
    var sendButtonClickHandler: (String, Boolean) -> Unit = { _, _ -> }

    /** Takes images and GIFs that the keyboard commits into the input. */
    lateinit var inputCommitContentListener: InputConnectionCompat.OnCommitContentListener

    /** The text in the input now. */
    val messageText: String
        get() = binding.messageInput.text.toString()

    fun setTextMessage(text: String) {
        binding.messageInput.setText(text)
    }

    var message: String = ""
        set(value) {
            // The setter never writes the backing field; the text lives only in the input, so the
            // getter keeps returning "".
            binding.messageInput.setText(value)
        }

    var chatPartnerName: String = ""
        set(newValue) {
            field = newValue

            updateHint(binding.messageInput.text.toString())
        }

    /**
     * Updates the line limits and hint for the message and restarts the send button update on the main thread.
     *
     * @param message The current message text.
     */
    fun applyMarkdownAsync(message: String) {
        // This also refreshes the hint, so the hint and line limits always follow the same text.
        updateLineLimits(message)

        // Cancel the previous update so only the newest text decides the button state, even while
        // the user types quickly.
        messageJob?.cancel()
        messageJob = scope.launch(Dispatchers.Main) {
            setSendButtonState(message.isNotBlank() || attachmentsAvailable)
        }
    }

    /**
     * Updates the hint of the message input based on the chat partner's name and the current message.
     */
    fun updateHint(message: String) {
        // The hint shows only while the input is blank. Without a partner name it falls back to
        // the generic comment prompt.
        if (message.isBlank()) {
            if (chatPartnerName.isBlank()) {
                binding.messageInput.setHint(R.string.shared_write_comment)
            } else {
                binding.messageInput.hint = context.getString(
                    R.string.shared_message_to_format,
                    chatPartnerName
                )
            }
        } else {
            binding.messageInput.hint = ""
        }
    }

    /**
     * Updates the maximum lines and ellipsize behavior of the message input based on the message content.
     */
    fun updateLineLimits(message: String) {
        binding.messageInput.apply {
            // Blank input shows one ellipsized line, so a long hint is cut off. Any text allows up
            // to five lines with no truncation.
            maxLines = if (message.isBlank()) 1 else 5
            ellipsize = if (message.isBlank()) TextUtils.TruncateAt.END else null
        }

        updateHint(message)
    }

    private fun setSendButtonState(active: Boolean) {
        when {
            // Comparing with isEnabled means the color animation runs only on a real change and is
            // not replayed for the same state.
            active && !binding.sendButton.isEnabled -> binding.sendButton.animateColors(R.color.n75, R.color.action_color, SendButtonColorListener(this, 0))
            !active && binding.sendButton.isEnabled -> binding.sendButton.animateColors(R.color.action_color, R.color.n75, SendButtonColorListener(this, 1))
            else -> {}
        }
    }
}
