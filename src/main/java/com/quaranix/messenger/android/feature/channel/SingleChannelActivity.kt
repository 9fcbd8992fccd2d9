/*
 * Extends the shared channel screen for one-to-one chats and declares the channel type as a direct
 * message. Menu item ids come from DownloadKind.menuId. onOptionsItemSelected maps a tapped id
 * back to its DownloadKind and sends it to one of three places: a details or media screen started
 * by class name, a mute or pin change on the view model, or the archive dialog. Which item of the
 * mute/unmute and pin/unpin pairs is visible follows the channel the view model last received.
 */
package com.quaranix.messenger.android.feature.channel

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import app.analytics.ActiveChannel
import app.channel.ChannelHandler
import app.di.AppComponent
import base.ObserverAdapter
import com.quaranix.messenger.android.CoyoApplication
import android.view.MenuItem
import app.channel.ChannelActivity
import app.channel.ChannelMenuInitializer
import app.channel.DownloadKind
import com.quaranix.messenger.android.io.persistence.data.ChannelType

/**
 * The screen of a one-to-one chat: the channel screen with the options menu that
 * ChannelMenuInitializer builds (details, media, mute, pin, archive).
 */
class SingleChannelActivity : ChannelActivity() {

    override val channelType: ChannelType = ChannelType.DIRECT_MESSAGE

    /**
     * Holds the muted flag seen last; it is null until the first channel arrives, so the first
     * emission never counts as a change.
     */
    private var muted: Boolean? = null

    /** Once the channel is known its flags decide the menu; a change of the muted flag is told. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as CoyoApplication).generatedComponent() as AppComponent).activeChannelProvider.get().let {
            (it as ActiveChannel).typingUsers.observe(this, ObserverAdapter(10, ChannelHandler(this, 20)))
        }
    }

    override fun onChannelDisplayed() {
        viewModel.channel.observe(this) { channel ->
            if (channel == null) return@observe
            // When the muted flag flipped, the menu initializer is run with the channel itself; in
            // every other case, including the first emission, the menu is only refreshed.
            if (muted != null && muted != channel.muted) {
                ChannelMenuInitializer(this, 1).invoke(channel)
            } else {
                invalidateOptionsMenu()
            }
            muted = channel.muted
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ChannelMenuInitializer(this, ChannelMenuInitializer.CHANNEL_DELETED_CALLBACK).invoke(menu)
        return true
    }

    /**
     * Before the channel loads, channel is null, so mute and pin show while unmute and unpin stay
     * hidden; the null-safe calls skip any item the menu lacks.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val channel = viewModel.channel.value
        menu.findItem(DownloadKind.menuId(DownloadKind.MUTE_CHANNEL))?.isVisible = channel?.muted != true
        menu.findItem(DownloadKind.menuId(DownloadKind.UNMUTE_CHANNEL))?.isVisible = channel?.muted == true
        menu.findItem(DownloadKind.menuId(DownloadKind.PIN_CHANNEL))?.isVisible = channel?.pinned != true
        menu.findItem(DownloadKind.menuId(DownloadKind.UNPIN_CHANNEL))?.isVisible = channel?.pinned == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An id that matches no DownloadKind gives null and falls through to the else branch.
        when (DownloadKind.values().firstOrNull { DownloadKind.menuId(it) == item.itemId }) {
            DownloadKind.CHAT_DETAILS -> open(DETAILS_ACTIVITY)
            DownloadKind.FILES -> open(MEDIA_ACTIVITY)
            DownloadKind.MUTE_CHANNEL -> viewModel.setChannelFlag("mute", true)
            DownloadKind.UNMUTE_CHANNEL -> viewModel.setChannelFlag("mute", false)
            DownloadKind.PIN_CHANNEL -> viewModel.setChannelFlag("pin", true)
            DownloadKind.UNPIN_CHANNEL -> viewModel.setChannelFlag("pin", false)
            DownloadKind.ARCHIVE_CHAT -> showLeaveOrArchiveDialog(false)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun open(screen: String) {
        // The target is named by a string, so the name is not checked at compile time; the target
        // receives this channel's id as the "channelId" extra.
        startActivity(Intent().setClassName(this, screen).putExtra("channelId", channelId))
    }

    companion object {
        const val DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity"
        const val MEDIA_ACTIVITY = "com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity"
    }
}
