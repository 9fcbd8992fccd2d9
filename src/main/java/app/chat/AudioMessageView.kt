package app.chat

import android.content.Context
import android.view.LayoutInflater
import app.ui.AudioAttachmentBinding

/** A message bubble that plays an audio attachment. */
class AudioMessageView(context: Context) : BaseMessageView(context) {
    val binding = AudioAttachmentBinding.inflate(LayoutInflater.from(context), content, true)
    val mediaPlayer get() = binding.mediaPlayer
    val audioProgress get() = binding.audioProgress
}
