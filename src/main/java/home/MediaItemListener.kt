package home

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService

/**
 * Keeps the service's currentMediaId on the item the player is at.
 */
class MediaItemListener(private val service: MediaPlaybackService) : Player.Listener {
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        service.currentMediaId = mediaItem?.mediaId
    }
}
