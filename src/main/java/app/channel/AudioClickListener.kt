/*
 * Handles taps on an audio attachment. Action 0 starts the holder's media player and launches
 * progress polling. Any other action pauses the player and posts a PlaybackRunnable. Both branches
 * read and write the holder's isPlaying flag, and launch runs with the holder as its coroutine
 * scope.
 */
package app.channel

import android.view.View
import app.chat.AudioMessageView
import kotlinx.coroutines.launch

class AudioClickListener(
  val holder: AudioAttachmentViewHolder,
  val action: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        val isPlaying = holder.isPlaying
        holder.run {
          val audioMessageView = holder.itemView as AudioMessageView
          // When isPlaying is already true, the player is started again without resetting looping
          // or the progress maximum.
          if (isPlaying) {
            audioMessageView.mediaPlayer.start()
            launch {
              pollMediaProgress(attachmentViewHolder = holder)
            }
            holder.isPlaying = false
          } else {
            try {
              audioMessageView.mediaPlayer.isLooping = false
              audioMessageView.audioProgress.max = audioMessageView.mediaPlayer.duration
              audioMessageView.mediaPlayer.start()
            } catch (illegalStateException: Exception) {
              // A failed start resets the player, but the flag is still cleared and polling is
              // still launched below.
              audioMessageView.mediaPlayer.reset()
            }
            holder.isPlaying = false
            launch {
              pollMediaProgress(attachmentViewHolder = holder)
            }
          }
        }
      }

      else -> {
        holder.run {
          isPlaying = true
          val audioMessageView = holder.itemView as AudioMessageView
          audioMessageView.mediaPlayer.pause()
          audioMessageView.post(PlaybackRunnable(holder, 0))
        }
      }
    }
  }
}
