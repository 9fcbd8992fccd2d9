/*
 * Handles media session callbacks for MediaPlaybackService. On connect it adds the session
 * commands of the service's custom buttons to the default set, and after connecting it publishes
 * those buttons as the custom layout. Rewind and forward commands map to player seeks, and each
 * added media item gets its mediaId as its URI.
 */
package app.news

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class MediaSessionCallback(private val service: MediaPlaybackService) : MediaSession.Callback {

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        val connectionResult = super.onConnect(session, controller)
        val builder = connectionResult.availableSessionCommands.buildUpon()
        // Add the custom buttons' session commands to those available to the controller.
        service.mediaIds.forEach { button ->
            button.sessionCommand?.let { builder.add(it) }
        }

        // Player commands stay as the default grants them, and only the session commands are
        // widened.
        return MediaSession.ConnectionResult.accept(
            builder.build(),
            connectionResult.availablePlayerCommands
        )
    }

    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        // With no buttons, the custom layout is left as it is.
        if (service.mediaIds.isEmpty()) return

        service.mediaSession.setCustomLayout(ImmutableList.copyOf(service.mediaIds))
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // Matching uses the action string only, and args are never read.
        when {
            customCommand.customAction == CustomCommandType.REWIND.customAction ->
                session.player.seekBack()
            customCommand.customAction == CustomCommandType.FORWARD.customAction ->
                session.player.seekForward()
            else -> {
                // Ignore the custom command.
            }
        }
        // Success is reported for every command, including ignored ones.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        // Each item's mediaId is parsed as its playback URI, so a controller that sends only ids
        // still yields items with a URI set.
        return Futures.immediateFuture(mediaItems.map {
            it.buildUpon()
                .setUri(it.mediaId?.let { id -> Uri.parse(id) })
                .build()
        }.toMutableList()
        )
    }
}
