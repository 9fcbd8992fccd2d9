/*
 * Pauses article audio through the playback service and logs a pause event first.
 */
package app.news

import app.util.toJsonObject
import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel

class PauseArticleJob(
    val viewModel: BlogArticleDetailsViewModel
) {
    suspend fun run() {
        val service = viewModel.mediaPlaybackServiceStarter.service

        // With no service, nothing is logged or paused.
        if (service == null) {
            return
        }

        service.mixpanelManager.sendEvent(
            eventName = "listen_article",
            data = toJsonObject(mapOf("actionType" to "pause"))
        )

        val exoPlayer = service.player

        // The event is sent even when the player is already paused.
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        }
    }
}
