package home

import androidx.media3.common.Player
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService

/**
 * Tells the service's playback listener when the current item has played to its end.
 */
class PlaybackStateListener(private val service: MediaPlaybackService, val kind: Int) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            service.playbackListener?.updatePermissionState(
                isPlaybackCompleted = true,
                isPlayOnClick = false
            )
        }
    }
}
