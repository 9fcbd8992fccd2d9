/*
 * A chat input view that keeps its send button's look in step with the typed text and the
 * attachment upload flag, sends the text on click and wires the attachment picker handlers. The
 * message text watcher and a Markwon editor watcher are registered on the input.
 * scheduleMessageUpdate adjusts line limits and hint, then launches a main-dispatcher coroutine
 * that animates the send button. The coroutine scope rests on a supervisor job that is cancelled
 * and replaced whenever the view is detached.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quaranix.JoDi.engage.android.R
import commit.ContentCommitHandler
import databinding.InputBoxBinding
import extensions.animateColors
import io.noties.markwon.Markwon
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ui.ChatInputBaseView
import app.chat.ConfigLambda
import ui.InputBoxActionHandler
import ui.InputBoxListener
import app.chat.MediaTypes
import watchers.MessageTextWatcher
import app.wiki.ui.WikiModuleDefinitions

class InputBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ChatInputBaseView(context, attrs, 0, 0, 2), View.OnClickListener, CoroutineScope {

    /**
     * The getter reads supervisorJob on every access, so coroutines launched after a detach run
     * under the fresh job that onDetachedFromWindow installs.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisorJob + Dispatchers.Main

    val binding = InputBoxBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var markwonEditor: MarkwonEditor

    private var sendJob: Job? = null
    /**
     * While true, the send button counts as active even with blank text, and the flag is passed
     * along to sendButtonClickHandler on click.
     */
    var uploadingAttachments: Boolean = false
        set(newValue) {
            field = newValue
            scheduleMessageUpdate(binding.messageInputView.text.toString())
        }

    var message: String = ""
        set(value) {
            binding.messageInputView.setText(value)
        }

    var chatPartnerName: String = ""
        set(value) {
            field = value
            updateHint(binding.messageInputView.text.toString())
        }

    var onInputBoxListener: InputBoxListener? = null

    var sendButtonClickHandler: (String, Boolean) -> Any? = WikiModuleDefinitions(5)

    var onMessageTextChanged: (Any?) -> Any =
        ConfigLambda(9)

    private var supervisorJob: CompletableJob = SupervisorJob()

    init {
        // The listeners and injected members are used only outside the layout editor preview.
        if (!isInEditMode) {
            val onContentCommit = ContentCommitHandler(this, 4)
            binding.sendButton.setOnClickListener(this)
            // The button starts disabled, so the first call with active true takes the animate-on
            // branch of setSendButtonState.
            binding.sendButton.isEnabled = false

            with(binding.messageInputView) {
                commitContentListener = onContentCommit
                addTextChangedListener(MessageTextWatcher(this@InputBox, 4))
                // Markwon pre-renders each edit on a new cached thread pool and then applies the
                // resulting spans to this input.
                addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(markwonEditor, Executors.newCachedThreadPool(), this))
                typeface = MediaTypes.typefaceFor(this)
            }

            binding.attachmentLayout.apply {
                setChooseFromFilesClickHandler(InputBoxActionHandler(this@InputBox, 2))
                setChooseFromGalleryClickHandler(InputBoxActionHandler(this@InputBox, 3))
                setTakePictureHandler(InputBoxActionHandler(this@InputBox, 4))
            }
        }
    }

    /**
     * Example: for "" the input gets one ellipsized line and a hint, while for "hi" it allows up
     * to five lines and clears the hint. Any pending send-button job is cancelled first, so only
     * the latest state is applied.
     */
    fun scheduleMessageUpdate(message: String) {
        binding.messageInputView.apply {
            maxLines = if (message.isBlank()) 1 else 5
            ellipsize = if (message.isBlank()) TextUtils.TruncateAt.END else null
        }

        updateHint(message)

        sendJob?.cancel()
        sendJob =
            launch {
                setSendButtonState(message.isNotBlank() || uploadingAttachments)
            }
    }

    fun updateHint(message: String) {
        if (message.isBlank()) {
            if (chatPartnerName.isBlank()) {
                binding.messageInputView.hint = context.getString(R.string.shared_write_comment)
            } else {
                binding.messageInputView.hint = context.getString(
                    R.string.shared_message_to_format,
                    chatPartnerName
                )
            }
        } else {
            binding.messageInputView.hint = ""
        }
    }

    /**
     * The text is captured before the input is cleared, so the handler still gets it. The clearing
     * itself also fires the text watchers.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.sendButton) {
            val messageStr = binding.messageInputView.text.toString()
            binding.messageInputView.setText("")
            sendButtonClickHandler.invoke(messageStr, uploadingAttachments)
        }
    }

    /**
     * This animates only on a change: from n75 to action_color when active and disabled, and back
     * when inactive and enabled. In any other case it does nothing.
     */
    private fun setSendButtonState(active: Boolean) {
        when {
            active && !binding.sendButton.isEnabled -> binding.sendButton.animateColors(R.color.n75, R.color.action_color, InputBoxActionHandler(this, 0))
            !active && binding.sendButton.isEnabled -> binding.sendButton.animateColors(R.color.action_color, R.color.n75, InputBoxActionHandler(this, 1))
            else -> {}
        }
    }

    /**
     * Cancelling stops a pending button update. A new SupervisorJob lets the view launch
     * coroutines again if it is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        supervisorJob.cancel()
        supervisorJob = SupervisorJob()
    }
}
