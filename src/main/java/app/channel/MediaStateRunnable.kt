package app.channel

import android.view.View

/**
 * Shows an audio bubble's playback state: 1 playing (the pause button), any other paused (the
 * play button); 3, the end of the audio, also moves the progress back to the start.
 */
class MediaStateRunnable(private val holder: AudioAttachmentViewHolder, private val state: Int) : Runnable {
    override fun run() {
        val binding = holder.playerView.binding
        binding.pauseButton.visibility = if (state == 1) View.VISIBLE else View.GONE
        binding.playButton.visibility = if (state == 1) View.GONE else View.VISIBLE
        if (state == 3) holder.updateProgress(0)
    }
}

typealias PlaybackRunnable = MediaStateRunnable
