package app.channel

import kotlinx.coroutines.delay

/**
 * Tracks the progress of the media file and notifies the UI when the playback state changed.
 */
suspend fun pollMediaProgress(attachmentViewHolder: AudioAttachmentViewHolder) {
    var currentPositionMilliSeconds = attachmentViewHolder.playerView.mediaPlayer.getCurrentPosition()
    val durationMilliSeconds = attachmentViewHolder.playerView.mediaPlayer.getDuration()
    attachmentViewHolder.playerView.post(MediaStateRunnable(attachmentViewHolder, 1))

    // Polling stops when playback stops or the position reaches the duration. The position is
    // re-read every 100 ms.
    while (attachmentViewHolder.playerView.mediaPlayer.isPlaying && currentPositionMilliSeconds < durationMilliSeconds) {
        delay(100)

        try {
            currentPositionMilliSeconds = attachmentViewHolder.playerView.mediaPlayer.getCurrentPosition()
        } catch (interruptedException: InterruptedException) {
            // The position is left unchanged and the player is reset.
            attachmentViewHolder.playerView.mediaPlayer.reset()
            attachmentViewHolder.playerView.post(MediaStateRunnable(attachmentViewHolder, 2))
        }

        // The lambda reads the variable when it runs, so it may show a position newer than the one
        // read at posting time.
        attachmentViewHolder.playerView.post {
            attachmentViewHolder.updateProgress(currentPositionMilliSeconds)
        }
    }

    // If the holder still reports playing, this returns without posting state 3 or rewinding.
    if (attachmentViewHolder.isPlaying) return

    delay(50)
    attachmentViewHolder.playerView.post(MediaStateRunnable(attachmentViewHolder, 3))
    // Rewind to the start of the audio.
    attachmentViewHolder.playerView.mediaPlayer.seekTo(0)
}
