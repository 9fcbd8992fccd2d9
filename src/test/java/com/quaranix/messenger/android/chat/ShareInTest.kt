/*
 * Opens ShareReceiverActivity directly through share(), with the kind of intent another app sends,
 * then checks what the screen does with it. The checks cover the activity it starts, the toast it
 * shows, what lands in the server's chat messages and attachment files, and the URIs its view
 * model keeps. The chat picker is the RecyclerView the screen puts in its fragment container, and
 * tapping the Team Room row sends the share. Tests that send sign in and sync first, so the picker
 * has chats to list.
 */
package com.quaranix.messenger.android.chat

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverViewModel
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * C13: text or images shared from another app go to the chat picked on the share screen, which
 * then opens; a signed-out user is sent to sign in, and a share with nothing in it, or a file while chat uploads
 * are blocked, is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ShareInTest {

    /**
     * The get: target puts the JUnit rule annotation on the getter, where JUnit looks for it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * setClass points the share intent at the receiver, and the rule's open starts that screen
     * with it.
     */
    private fun share(intent: Intent): ShareReceiverActivity =
        standIn.open(intent.setClass(standIn.app, ShareReceiverActivity::class.java))

    @Test
    fun sharedTextGoesToTheChosenChat() {
        standIn.signIn()
        standIn.syncNow()
        val screen = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this"))
        // The list is read as the container's first child, so the cast depends on the fragment
        // putting the RecyclerView there.
        val chats = screen.findViewById<FrameLayout>(R.id.shareReceiverFragmentContainer).getChildAt(0) as RecyclerView
        // Two rows: the chats the signed-in user can share to after the sync.
        standIn.waitFor("the chats to share with") { chats.rows().size == 2 }
        chats.rows().first { it.findViewById<TextView>(R.id.channel_list_item_name).text == "Team Room" }.performClick()

        val channel = standIn.next<ChannelActivity>(screen)
        assertEquals("ch-team", channel.channelId)
        // The share screen finishes once the chat is opened.
        assertTrue(screen.isFinishing)
        // The shared text must be stored as a message that u-anna wrote in ch-team.
        assertTrue(standIn.server.chat.messages.any { it.channelId == "ch-team" && it.authorId == "u-anna" && it.text == "Look at this" })
    }

    @Test
    fun sharedImagesGoToTheChosenChat() {
        standIn.signIn()
        standIn.syncNow()
        // Another app's provider serves the images; the app's FileProvider stands for it
        val images = arrayListOf("beach.png" to "png beach", "hills.jpg" to "jpeg hills").map { (name, data) ->
            val file = File(File(standIn.app.cacheDir, "other-app").apply { mkdirs() }, name).apply { writeText(data) }
            FileProvider.getUriForFile(standIn.app, standIn.app.packageName + ".fileprovider", file)
        }
        // EXTRA_STREAM carries the list of URIs; putParcelableArrayListExtra takes an ArrayList,
        // hence the copy.
        val screen = share(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images)))
        val chats = screen.findViewById<FrameLayout>(R.id.shareReceiverFragmentContainer).getChildAt(0) as RecyclerView
        standIn.waitFor("the chats to share with") { chats.rows().size == 2 }
        chats.rows().first { it.findViewById<TextView>(R.id.channel_list_item_name).text == "Team Room" }.performClick()

        assertEquals("ch-team", standIn.next<ChannelActivity>(screen).channelId)
        // single() requires both images to go out in one message that holds two attachment ids.
        val files = standIn.server.chat.messages.single { it.authorId == "u-anna" && it.attachmentIds.isNotEmpty() }.attachmentIds.map { standIn.server.attachments.files.getValue(it) }
        // The names and their order follow the share, and the types come out as image/png and
        // image/jpeg.
        assertEquals(listOf("beach.png" to "image/png", "hills.jpg" to "image/jpeg"), files.map { it.name to it.mimeType })
        // The second file's bytes match what was written, so the content itself is uploaded.
        assertArrayEquals("jpeg hills".toByteArray(), files[1].data)
    }

    @Test
    fun signedOutShareOpensSignIn() {
        // No signIn here, so the share reaches a signed-out app.
        val screen = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this"))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, started.component?.className)
        // NEW_TASK together with CLEAR_TASK starts sign-in on a fresh task, so Back does not lead
        // back to the share screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun emptyShareAndBlockedFileAreRefused() {
        standIn.signIn()
        // A text share without EXTRA_TEXT has nothing to send and is refused with the
        // unsupported-format toast.
        share(Intent(Intent.ACTION_SEND).setType("text/plain"))
        assertEquals(standIn.app.getString(R.string.share_unsupported_format), ShadowToast.getTextOfLatestToast())

        // While chat uploads are blocked, a shared image is refused and nothing is kept to upload
        standIn.setting("chatFileUploadBlocked" to true)
        val screen = share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://other.app/beach.png")))
        // Two toasts so far, one for each refused share.
        assertEquals(2, ShadowToast.shownToastCount())
        // The view model keeps no URIs, so nothing is left over to upload.
        assertTrue(ViewModelProvider(screen)[ShareReceiverViewModel::class.java].uris.value!!.isEmpty())
        val images = share(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.parse("content://other.app/beach.png"))))
        // A multiple-image share is refused the same way, raising the count to three.
        assertEquals(3, ShadowToast.shownToastCount())
        assertTrue(ViewModelProvider(images)[ShareReceiverViewModel::class.java].uris.value!!.isEmpty())
    }
}
