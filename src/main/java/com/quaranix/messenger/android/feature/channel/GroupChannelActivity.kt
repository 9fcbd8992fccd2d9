/*
 * Extends the shared channel screen for group chats. On create it observes the active channel's
 * typing users. Its options menu holds two items, leave and archive, which both open the shared
 * leave-or-archive dialog, passing true for leave and false for archive.
 */
package com.quaranix.messenger.android.feature.channel

import android.os.Bundle
import android.view.Menu
import app.analytics.ActiveChannel
import app.channel.ChannelHandler
import app.di.AppComponent
import base.ObserverAdapter
import com.quaranix.messenger.android.CoyoApplication
import android.view.MenuItem
import app.channel.ChannelActivity
import app.channel.DownloadKind
import app.ui.MenuHelper
import com.quaranix.JoDi.engage.android.R

/**
 * The screen of a group chat: the channel screen with the options to leave or archive it.
 */
class GroupChannelActivity : ChannelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as CoyoApplication).generatedComponent() as AppComponent).activeChannelProvider.get().let {
            (it as ActiveChannel).typingUsers.observe(this, ObserverAdapter(10, ChannelHandler(this, 20)))
        }
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again once the channel is on screen.
     */
    override fun onChannelDisplayed() {
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.LEAVE_CHAT), R.string.shared_leave)
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.ARCHIVE_CHAT), R.string.shared_archive)
        return true
    }

    /**
     * Any id other than the two added here goes to ChannelActivity; a handled id returns true so
     * that the click is consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            DownloadKind.menuId(DownloadKind.LEAVE_CHAT) -> showLeaveOrArchiveDialog(true)
            DownloadKind.menuId(DownloadKind.ARCHIVE_CHAT) -> showLeaveOrArchiveDialog(false)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
