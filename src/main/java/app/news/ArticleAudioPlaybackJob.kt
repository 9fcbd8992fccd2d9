/*
 * Starts or resumes audio playback of one article through the connected playback service, and does
 * nothing if the service is not connected. invoke takes the title and author from the view model's
 * current article details. It builds an HTTP data source that carries the stored credentials and
 * user agent. It loads a new media source only when the player holds no item or a different URI,
 * then records an analytics event and calls prepare and play.
 */
package app.news

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import app.util.toJson

class ArticleAudioPlaybackJob(
    private val viewModel: BlogArticleDetailsViewModel,
    private val uri: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Missing details give an empty title or author rather than stopping playback.
        val title =
            viewModel.articleDetailsMediator
                .value
                ?.data
                ?.title ?: ""
        val author =
            viewModel.articleDetailsMediator
                .value
                ?.data
                ?.sender
                ?.displayName ?: ""

        // Returning here also skips the analytics event, so nothing is tracked while the service
        // is disconnected.
        val service = viewModel.playbackConnection.service ?: return

        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // A non-empty token wins. Stored cookies are sent only when there is no token, joined into
        // one header, e.g. ["a=1", "b=2"] becomes "a=1; b=2". With neither, no auth header is
        // added.
        if (service.sharedPrefsStorage.token.isNotEmpty()) {
            dataSourceFactory.setDefaultRequestProperties(
                mapOf("Authorization" to "Bearer " + service.sharedPrefsStorage.token)
            )
        } else {
            val cookieHeader = service.sharedPrefsStorage.cookies.joinToString("; ")
            if (cookieHeader.isNotEmpty()) {
                dataSourceFactory.setDefaultRequestProperties(mapOf("Cookie" to cookieHeader))
            }
        }
        dataSourceFactory.setUserAgent(service.sharedPrefsStorage.userAgent)

        // only replace the media source when nothing or another article is loaded
        if (service.player.currentMediaItem == null || service.currentUri != uri) {
            val metadata = MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(author)
                .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST)
                .build()
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setMediaMetadata(metadata)
                .build()
            val mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(mediaItem)
            service.player.setMediaSource(mediaSource)
            // Recording the URI lets the next call for the same article keep the loaded source and
            // resume it instead of reloading.
            service.currentUri = uri
        }

        // The action is "play" when the player reports ready at this moment and "start" in any
        // other state.
        val action = if (service.player.playbackState == Player.STATE_READY) "play" else "start"
        service.mixpanelManager.track(
            "listen_article",
            toJson(mapOf("actionType" to action))
        )

        // prepare is what makes the player load a newly set source before play can start it.
        service.player.prepare()
        service.player.play()
    }
}
