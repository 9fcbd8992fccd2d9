/*
 * Drives the chat options menu through select, which looks up the toolbar item by
 * DownloadKind.menuId, and confirm, which answers the following dialog. The first test checks the
 * one-to-one menu's visible items and their effects on the rule's server and in the local
 * database. The second shows a pinned chat moving to the top of the tab, including after a sync,
 * and back when unpinned. The third shows that cancelling the leave dialog keeps the screen open,
 * while confirming it removes the signed-in user from the group.
 */
package com.quaranix.messenger.android.chat

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.channel.ChannelActivity
import app.channel.DownloadKind
import app.search.filter.ChannelDao
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * C8: a one-to-one chat's options menu as ChannelMenuInitializer builds it mutes, pins and
 * archives the chat; a group chat can be left. Both end on the server and close the screen. A
 * pinned chat leads the channels tab (also after a sync) until it is unpinned.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelOptionsTest {

    @get:Rule
    val standIn = StandInRule()

    private val chat get() = standIn.server.chat

    @Test
    fun singleChatMenuMutesPinsAndArchives() {
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Ben Ortiz") as SingleChannelActivity
        standIn.waitFor("the loaded channel") { channel.viewModel.channel.value != null }
        val menu = channel.binding.toolbar.menu
        // Only visible items count, and their order must match exactly.
        assertEquals(listOf("Details", "Media", "Mute", "Pin", "Archive"),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() })

        select(channel, DownloadKind.MUTE_CHANNEL)
        standIn.waitFor("the muted chat") { "u-anna" in chat.channels.getValue("ch-anna-ben").mutedBy }
        standIn.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Chat muted" }
        select(channel, DownloadKind.PIN_CHANNEL)
        standIn.waitFor("the pinned chat") { "u-anna" in chat.channels.getValue("ch-anna-ben").pinnedBy }
        // After pinning, the unpin item of the same menu becomes visible.
        standIn.waitFor("the changed menu") { channel.binding.toolbar.menu.findItem(DownloadKind.menuId(DownloadKind.UNPIN_CHANNEL)).isVisible }

        select(channel, DownloadKind.ARCHIVE_CHAT)
        confirm()
        standIn.waitFor("the closed chat") { channel.isFinishing }
        assertTrue("u-anna" in chat.channels.getValue("ch-anna-ben").archivedBy)
        val channelDao = (standIn.component.coyoDatabaseProvider.get() as CoyoDatabase).channelDao() as ChannelDao
        // The chat stays in the local database, marked as deleted. The DAO query runs through
        // offMain.
        standIn.waitFor("the chat gone from the list") { offMain { channelDao.findChannel("ch-anna-ben").blockingGet() }?.deleted == true }
    }

    @Test
    fun pinnedChatComesFirstUntilUnpinned() {
        // A newer message in the group places it above the one-to-one chat before any pinning.
        chat.write("u-cleo", "ch-team", "Newer than lunch")
        val home = standIn.openChannelsTab()
        val list = home.channelRows()
        standIn.waitFor("the newest chat first") { list.texts() == listOf("Team Room", "Ben Ortiz") }
        val channel = standIn.openChannel(home, "Ben Ortiz")
        select(channel, DownloadKind.PIN_CHANNEL)
        standIn.waitFor("the pinned chat") { "u-anna" in chat.channels.getValue("ch-anna-ben").pinnedBy }
        // A sync runs before the check, so the pinned order must hold after it as well.
        standIn.sync()
        standIn.waitFor("the pinned chat first") { list.texts() == listOf("Ben Ortiz", "Team Room") }
        select(channel, DownloadKind.UNPIN_CHANNEL)
        standIn.waitFor("the unpinned chat in its place") { list.texts() == listOf("Team Room", "Ben Ortiz") }
    }

    @Test
    fun groupChatCanBeLeftAfterConfirming() {
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Team Room")
        select(channel, DownloadKind.LEAVE_CHAT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(channel.isFinishing)
        select(channel, DownloadKind.LEAVE_CHAT)
        confirm()
        standIn.waitFor("the closed chat") { channel.isFinishing }
        assertFalse("u-anna" in chat.channels.getValue("ch-team").memberIds)
    }

    /**
     * Selects the toolbar item for kind. The following wait has an always-true condition, so it
     * passes at its first check.
     */
    private fun select(channel: ChannelActivity, kind: DownloadKind) {
        channel.onOptionsItemSelected(channel.binding.toolbar.menu.findItem(DownloadKind.menuId(kind)))
        standIn.waitFor("the answer to $kind") { true }
    }

    /**
     * Waits until a dialog is showing and then presses its positive button. It is used after
     * archive and leave selections.
     */
    private fun confirm() {
        standIn.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
