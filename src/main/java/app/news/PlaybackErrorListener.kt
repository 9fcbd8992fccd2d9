/*
 * Player listener for the playback service. On any player error it logs the cause at debug level
 * and, if a playback listener is set, calls its updatePermissionState with both flags false.
 */
package app.news

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import timber.log.Timber

class PlaybackErrorListener(
    private val service: MediaPlaybackService,
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Timber.d("Error Playing Audio:  ${error.cause}")

        service.playbackListener?.updatePermissionState(
            isPlaybackCompleted = false,
            isPlayOnClick = false
        )
    }
}
