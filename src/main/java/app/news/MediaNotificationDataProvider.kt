/*
 * Supplies the media notification's title and tap intent from a MediaController future, with empty
 * content text and no large icon.
 */
package app.news

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.media3.common.Player
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerNotificationManager

class MediaNotificationDataProvider(private val controllerFuture: ListenableFuture<MediaController>) :
    PlayerNotificationManager.MediaDescriptionAdapter {
    override fun getCurrentContentTitle(player: Player): CharSequence {
        // get() blocks until the controller is ready, and a missing title gives an empty string.
        return controllerFuture.get().mediaMetadata.title?.toString() ?: ""
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // The controller's session activity becomes the tap intent and may be null.
        return controllerFuture.get().sessionActivity
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? = null
}
