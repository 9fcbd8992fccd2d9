/*
 * Checks a chat's media screen against files placed on the rule's server. postFromBen stores each
 * file and posts a message carrying it, openMedia reaches the screen through the chat's toolbar,
 * and taps finds clickable nodes inside the Compose cells. The first test checks the newest-first
 * order and that the newest image opens in PhotoDetailActivity and draws there. The second drives
 * a file row's download through WorkManager's test driver to a share chooser, and the third
 * expects the empty text once the attachments request has been made.
 */
package com.quaranix.messenger.android.chat

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.channel.DownloadKind
import app.messaging.IdleStatus
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.background.WorkTestApp
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import com.quaranix.messenger.android.views.AttachmentDocs
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AttachmentsStandIn

/**
 * C9: the media entry of a chat's options menu lists the files sent in the chat, newest first,
 * images as grid cells and other files as rows; an image opens in the photo viewer, a file row's
 * tap downloads its file through FileTransferWorker and offers it to other apps. A chat without
 * files says so.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelMediaTest {

    @get:Rule
    val standIn = StandInRule()

    /**
     * Stores the file in the server's attachment map under a random id, then posts a message with
     * empty text from the chat partner that carries that id, so each call adds one file to the
     * chat. The data defaults to the name's bytes, which only matters where the content is read
     * back.
     */
    private fun postFromBen(name: String, type: String, data: ByteArray = name.toByteArray()): AttachmentsStandIn.File {
        val file = AttachmentsStandIn.File(UUID.randomUUID().toString(), "ch-anna-ben", "u-ben", name, type, data)
        standIn.server.attachments.files[file.id] = file
        standIn.server.chat.write("u-ben", "ch-anna-ben", "", attachmentIds = listOf(file.id))
        return file
    }

    /**
     * Opens the one-to-one chat and waits for its channel before selecting the media item, then
     * returns the screen that this selection starts.
     */
    private fun openMedia(): ChannelAttachmentsActivity {
        val channel = standIn.openChannel(standIn.openChannelsTab(), "Ben Ortiz") as SingleChannelActivity
        standIn.waitFor("the loaded channel") { channel.viewModel.channel.value != null }
        channel.onOptionsItemSelected(channel.binding.toolbar.menu.findItem(DownloadKind.menuId(DownloadKind.FILES)))
        return standIn.next(channel)
    }

    /**
     * Walks the unmerged semantics tree depth first and keeps every node that has a click action.
     * A view whose first child is not yet a Compose root gives an empty list, so callers poll
     * until the cell has content.
     */
    private fun taps(view: ComposeView): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        val root = view.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        return walk(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.contains(SemanticsActions.OnClick) }
    }

    @Test
    fun mediaListsTheChatsFilesAndAnImageOpens() {
        postFromBen("beach.png", "image/png")
        postFromBen("plan.pdf", "application/pdf")
        // Encodes a real 8 by 8 PNG so that this last file decodes as a bitmap; the first two
        // files hold only their names' bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val team = postFromBen("team.png", "image/png", png)
        val media = openMedia()

        val grid = media.findViewById<RecyclerView>(R.id.recyclerView)
        // Three files were posted, so three cells are awaited. Newest first, they are the
        // decodable image, then the pdf, then the first image.
        standIn.waitFor("the chat's three files") { grid.childCount == 3 }
        val rows = (0 until grid.childCount).map { grid.getChildAt(it) }
        // The pdf was posted second, so it sits at index 1, rendered as an AttachmentDocs row
        // rather than a Compose cell.
        assertEquals("plan.pdf", (rows[1] as AttachmentDocs).binding.name.text.toString())
        val newest = rows[0] as ComposeView
        assertEquals(2, rows.count { it is ComposeView })

        fun images(view: View): List<ImageView> = (view as? ImageView)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { images(g.getChildAt(it)) } }.orEmpty()
        // The tap waits until the cell has exactly one clickable node and its single ImageView
        // holds a decoded bitmap.
        standIn.waitFor("the newest image") { taps(newest).size == 1 && images(newest).single().drawable is BitmapDrawable }
        // Invokes the click lambda of that node directly instead of dispatching a touch event.
        taps(newest).single().config[SemanticsActions.OnClick].action!!.invoke()
        val viewer = shadowOf(media).nextStartedActivity
        assertEquals(PhotoDetailActivity::class.java.name, viewer.component?.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val images = viewer.getSerializableExtra("imageList") as ArrayList<ImageSource>
        // The viewer receives only the tapped image, addressed by a server path built from the
        // chat id and the file id.
        assertEquals(listOf("/web/channels/ch-anna-ben/files/${team.id}"), images.map { it.url })
        // The viewer draws it (its image library sends no session)
        val pager = standIn.open<PhotoDetailActivity>(viewer).binding.viewPager
        // The pager is measured and laid out at 1080 by 1920 on every poll so its inner
        // RecyclerView creates a page view whose drawable can be checked.
        standIn.waitFor("the image in the viewer") {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            ((pager.getChildAt(0) as RecyclerView).getChildAt(0) as ImageView).drawable is BitmapDrawable
        }
    }

    /**
     * WorkTestApp is the application here, so WorkManagerTestInitHelper's test driver is available
     * below.
     */
    @Test
    @Config(application = WorkTestApp::class)
    fun fileRowTapDownloadsTheFileAndOffersIt() {
        val plan = postFromBen("plan.pdf", "application/pdf", "%PDF plan".toByteArray())
        val media = openMedia()
        val grid = media.findViewById<RecyclerView>(R.id.recyclerView)
        standIn.waitFor("the file row") { grid.childCount == 1 }
        val row = grid.getChildAt(0) as AttachmentDocs
        // The tap is made only once the row reports IdleStatus for the stored file.
        standIn.waitFor("the stored file's status") { row.fileStatusLiveData.value == IdleStatus }

        row.binding.actionView.performClick()
        val work = WorkManager.getInstance(standIn.app)
        // The download is looked up as unique work named by the file id, and the wait lasts until
        // that name has a work entry.
        standIn.waitFor("the download queued") { work.getWorkInfosForUniqueWork(plan.id).get().isNotEmpty() }
        // Marks the constraints of that single work request as met, so the test driver lets the
        // download run.
        WorkManagerTestInitHelper.getTestDriver(standIn.app)!!.setAllConstraintsMet(work.getWorkInfosForUniqueWork(plan.id).get().single().id)
        var chooser: Intent? = null
        standIn.waitFor("the share sheet") {
            // Drains the activities started from the application until one is a chooser. Any other
            // intents taken on the way are discarded.
            chooser = generateSequence { shadowOf(standIn.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the share intent, whose type must be the file's MIME type.
        assertEquals("application/pdf", chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        // The local path comes from the row's transfer manager for the screen's only listed
        // attachment, and the file there must hold the bytes the server stored.
        assertArrayEquals(plan.data, File(row.fileTransferManager.getLocalFilePath(media.adapter.currentList.single())).readBytes())
    }

    @Test
    fun chatWithoutFilesSaysSo() {
        val media = openMedia()
        val empty = media.findViewById<TextView>(R.id.emptyView)
        // The empty view is judged only after the attachments request for this chat has reached
        // the server.
        standIn.waitFor("the media asked for") { standIn.server.calls.any { it.path.endsWith("/channels/ch-anna-ben/attachments") } }
        standIn.waitFor("the empty view") { empty.isShown && empty.text == "No media shared yet" }
    }
}
