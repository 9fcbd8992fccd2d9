/*
 * Runs media playback as a media3 MediaSessionService. onCreate builds one ExoPlayer, wraps it in
 * a MediaSession, and drives a PlayerNotificationManager on a quiet channel, adding listeners that
 * receive this service. Media controllers get that one session, while other binds get a
 * LocalBinder around the service. The lateinit fields are set only in onCreate, so reading them
 * earlier throws. onTaskRemoved pauses and stops the service; onDestroy releases the player and
 * session and removes the foreground notification.
 */
package com.quaranix.messenger.android.feature.home.news

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerNotificationManager
import com.quaranix.JoDi.engage.android.R
import home.LocalBinder
import home.MediaItemListener
import app.news.MediaNotificationDataProvider
import androidx.media3.session.MediaNotification.Provider as MediaNotificationProvider
import app.news.MediaSessionCallback
import home.MediaType
import app.news.PlaybackErrorListener
import home.PlaybackStateListener
import home.PlaybackListener
import app.storage.SharedPrefsStorage
import app.analytics.AnalyticsTracker

class MediaPlaybackService : MediaSessionService() {

    lateinit var mediaSession: MediaSession
    lateinit var player: ExoPlayer
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    lateinit var mixpanelManager: AnalyticsTracker
    lateinit var notificationManager: PlayerNotificationManager
    lateinit var notificationProvider: MediaNotificationProvider
    var currentMediaId: String? = null
    var currentUri: String? = null
    var playbackListener: PlaybackListener? = null
    /**
     * Binds other than the media session service action return this local binder.
     */
    private val binder = LocalBinder(this)
    /**
     * One media id for each entry of MediaType.all, in that order.
     */
    val mediaIds = MediaType.all.map { it.mediaId }
    private val sessionCallback = MediaSessionCallback(this)

    /**
     * Every controller gets the same session, whatever its ControllerInfo.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onBind(intent: Intent?): IBinder {
        // Media session binds get the session binder; all other binds get the local binder.
        val sessionBinder = super.onBind(intent)
        // A null intent or a null session binder falls through to the local binder.
        if (intent?.action == MediaSessionService.SERVICE_INTERFACE && sessionBinder != null) {
            return sessionBinder
        }
        return binder
    }

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        // Dependencies come from the application's component by cast, so a different application
        // or component type throws ClassCastException here.
        val component = (application as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        mixpanelManager = component.analyticsTrackerProvider.get() as AnalyticsTracker

        // The channel IMPORTANCE is LOW so sound is turned off
        val channel = NotificationChannel(
            "media.NOW_PLAYING",
            "Now Playing",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "Media playback controls"
        // Sound, lights and vibration are also off, so notification updates stay silent.
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.enableVibration(false)
        // The channel is created before the notification manager below posts to the same id
        // string.
        this.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)

        // Seek back and forward each move 10,000 ms, that is 10 seconds.
        player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L)
            .build().apply {
                // The true argument lets the player handle audio focus itself.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    true
                )
            }

        // Tapping the session opens the app's launch intent; FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(sessionCallback)
            .setSessionActivity(
                PendingIntent.getActivity(
                    this,
                    0,
                    packageManager.getLaunchIntentForPackage(packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()

        // Built asynchronously from the session token; the description adapter gets the future,
        // not a connected controller.
        val controllerFuture = MediaController.Builder(this, mediaSession.token).buildAsync()

        // Posts under NOTIFICATION_ID on the channel created above, and follows the player once
        // setPlayer runs.
        notificationManager = PlayerNotificationManager.Builder(
            this.application,
            NOTIFICATION_ID,
            "media.NOW_PLAYING"
        )
            .setMediaDescriptionAdapter(MediaNotificationDataProvider(controllerFuture))
            .setSmallIconResourceId(R.drawable.notification_icon)
            .setPlayActionIconResourceId(R.drawable.exo_notification_play)
            .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
            .setStopActionIconResourceId(R.drawable.exo_notification_stop)
            .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
            .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
            .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
            .setNextActionIconResourceId(R.drawable.exo_notification_next)
            .build()
            .apply { setPlayer(player) }

        // The listeners are added only after the session and the notification exist.
        player.addListener(MediaItemListener(this))
        player.addListener(PlaybackErrorListener(this))
        player.addListener(PlaybackStateListener(this, 0))
    }

    override fun onDestroy() {
        // Inside run, player resolves to the session's player, the same ExoPlayer, and it is
        // released before the session.
        mediaSession.run {
            player.release()
            release()
        }
        // Detaching the player lets the notification manager drop its notification before the
        // foreground state is removed.
        notificationManager.setPlayer(null)
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Pauses only if playing, then removes the foreground notification and stops the service
        // when the app's task is removed.
        if (player.isPlaying) {
            player.pause()
        }
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        // ID of the playback notification
        const val NOTIFICATION_ID = 45881

    }

}
