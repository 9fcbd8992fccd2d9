package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import chat.ChatActions
import com.quaranix.messenger.android.databinding.ViewCommentableInputBoxBinding

/**
 * The comment input: pending uploads above a text field with attach buttons and send.
 */
class CommentableInputBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ViewCommentableInputBoxBinding

    init {
        orientation = VERTICAL
        binding = ViewCommentableInputBoxBinding.inflate(LayoutInflater.from(context), this)
    }

    /** The attach buttons call the listener's pickers. */
    fun setOnInputBoxListener(listener: ChatActions) {
        binding.fileButton.setOnClickListener { listener.openFilePicker() }
        binding.galleryButton.setOnClickListener { listener.openGallery() }
        binding.cameraButton.setOnClickListener { listener.openCamera() }
    }

    /** Send hands the typed text (and the send button) to handler; empty text is not sent. */
    fun setSendButtonClickHandler(handler: (String, View) -> Unit) {
        binding.sendButton.setOnClickListener { button ->
            val message = binding.messageInput.text.toString()
            if (message.isNotBlank()) handler(message, button)
        }
    }

    fun setMessage(message: String) {
        binding.messageInput.setText(message)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.messageInput.isEnabled = enabled
        binding.sendButton.isEnabled = enabled
    }
}
