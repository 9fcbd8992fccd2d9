/*
 * Drives the channel screen under WorkTestApp against the test server's chat and attachment
 * stores. Files from the gallery, the file picker, the camera and the keyboard are uploaded into a
 * strip of pending uploads and sent with a message; a failed upload is retried or dropped; a voice
 * recording is sent and an audio attachment plays. Long-press actions on attachments posted by
 * user u-ben open, share, save and cancel downloads. Activity results are injected by hand,
 * downloads are released through WorkManager's test driver, and every check polls with waitFor
 * because uploads, syncs and work finish asynchronously.
 */
package com.quaranix.messenger.android.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.channel.ChannelActivity
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.background.WorkTestApp
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import standin.AttachmentsStandIn

/**
 * C4 attach from the gallery, files, the camera and keyboard content, upload, the pending upload queue; C5 voice
 * messages recorded and sent, audio attachments played; C6 attachment actions through
 * FileTransferWorker (made by the app's worker factory): open, download, save, share, cancel, retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkTestApp::class)
class ChannelAttachmentsTest {

    /**
     * Each test gets its own rule, so server stores and app state start fresh.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Both are read through the rule on each access, so they always refer to the current test's
     * server.
     */
    private val files get() = standIn.server.attachments
    private val chat get() = standIn.server.chat

    /**
     * Runs before each test, so every test's FileProvider resolves against its own application's
     * folders.
     */
    @org.junit.Before
    fun forgetOtherTestsFolders() {
        // FileProvider keeps the folders of the first test that used it; each test has folders of its own
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Opens the channels tab, then Team Room, and waits for its seeded greeting, so later steps
     * see a loaded message list.
     */
    private fun openTeamRoom(): ChannelActivity =
        standIn.openChannel(standIn.openChannelsTab(), "Team Room").also { channel ->
            standIn.waitFor("the messages") { "Hello everyone" in channel.messageTexts() }
        }

    /**
     * Writes text into cacheDir/picked/name, creating the folder and overwriting any earlier file
     * of that name, and returns a file Uri for it, as a picker would hand back.
     */
    private fun ChannelActivity.file(name: String, text: String): Uri =
        Uri.fromFile(File(File(cacheDir, "picked").apply { mkdirs() }, name).apply { writeText(text) })

    /** Taps a chat box button and answers the app it starts with data, as the picker or camera would. */
    private fun ChannelActivity.answer(button: android.view.View, data: Intent) {
        // The click must start an activity for result; otherwise nextStartedActivityForResult is
        // null and the next line throws.
        button.performClick()
        val started = shadowOf(this).nextStartedActivityForResult
        // Returns RESULT_OK with data to the screen for the exact intent it started.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /** The strip's rows as shown; an emptied strip is hidden and keeps its old rows unlaid. */
    private fun ChannelActivity.stripTexts(): List<String> =
        binding.contactRecyclerView.takeIf { it.visibility == android.view.View.VISIBLE }?.texts().orEmpty()

    /** Waits for the strip of pending uploads, which the screen updates 150 ms after the last change. */
    private fun ChannelActivity.waitForStrip(what: String, condition: (List<String>) -> Boolean) =
        standIn.waitFor(what) {
            // Each poll advances the main looper 200 ms, past the strip's 150 ms delay, so the
            // condition sees the latest update.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            condition(stripTexts())
        }

    /**
     * Matches the label exactly and takes the first row; throws NoSuchElementException when no row
     * has that text.
     */
    private fun ChannelActivity.row(text: String) = binding.recyclerView.rows().first { (it as android.widget.TextView).text == text }

    /**
     * Stores the file on the server under a random id, then has u-ben post an empty-text message
     * carrying only that attachment, so the channel picks it up through its normal sync.
     */
    private fun postFromBen(name: String, type: String, data: ByteArray): AttachmentsStandIn.File {
        val file = AttachmentsStandIn.File(UUID.randomUUID().toString(), "ch-team", "u-ben", name, type, data)
        // The server's store is keyed by the same id the message refers to.
        files.files[file.id] = file
        chat.write("u-ben", "ch-team", "", attachmentIds = listOf(file.id))
        return file
    }

    /**
     * Throws if the paged list is not loaded yet or no message has an attachment of that name.
     */
    private fun ChannelActivity.attachment(name: String): Attachment =
        viewModel.pagedMessages.value!!.first { it.attachment?.name == name }.attachment!!

    /** Lets the download of attachment's file run, as a connected network does. */
    private fun runDownload(attachment: Attachment) {
        // The download is unique work named by the attachment's id.
        val workManager = androidx.work.WorkManager.getInstance(standIn.app)
        var work: WorkInfo? = null
        // The tap or action enqueues asynchronously, so the work is polled for before it can be
        // released.
        standIn.waitFor("the download queued") {
            work = workManager.getWorkInfosForUniqueWork(attachment.id).get().firstOrNull()
            work != null
        }
        // The driver takes the work's id rather than its unique name; meeting its constraints lets
        // the test WorkManager run it.
        WorkManagerTestInitHelper.getTestDriver(standIn.app)!!.setAllConstraintsMet(work!!.id)
    }

    private fun chooseAction(channel: ChannelActivity, name: String, action: String) {
        channel.row(name).performLongClick()
        // The long press must show an AlertDialog as the latest dialog; any other dialog type
        // fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The position is found by label, so the menu's order of actions does not matter; throws
        // if the action is missing.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == action }
        list.performItemClick(null, position, 0)
    }

    @Test
    fun filesFromGalleryAndPickerUploadAndGoWithTheMessage() {
        val channel = openTeamRoom()
        val buttons = channel.binding.chatBox.binding.buttonLayout.binding

        // The gallery answers with one Uri in data, the file picker with a ClipData of two items;
        // both must feed the same strip.
        channel.answer(buttons.galleryButton, Intent().setData(channel.file("beach.jpg", "jpeg bytes")))
        val files2 = ClipData.newRawUri("files", channel.file("notes.txt", "first notes"))
        files2.addItem(ClipData.Item(channel.file("plan.pdf", "%PDF plan")))
        channel.answer(buttons.fileButton, Intent().apply { clipData = files2 })

        val names = listOf("beach.jpg", "notes.txt", "plan.pdf")
        // Compared sorted because uploads may finish in any order; names is already sorted.
        channel.waitForStrip("the three uploads") { it.sorted() == names }
        assertEquals(names, files.files.values.map { it.name }.sorted())
        // The server must hold the exact bytes the picked file contained.
        assertArrayEquals("%PDF plan".toByteArray(), files.files.values.first { it.name == "plan.pdf" }.data)

        channel.send("Files for you")
        standIn.waitFor("the message with its files") { chat.messages.any { it.text == "Files for you" } }
        // The sent message must carry exactly the uploaded files, compared as sets of ids.
        assertEquals(files.files.keys, chat.messages.first { it.text == "Files for you" }.attachmentIds.toSet())
        standIn.waitFor("the files in the list") { channel.messageTexts().containsAll(names) }
        // Once the message is sent, the strip empties and is hidden.
        channel.waitForStrip("the strip cleared") { it.isEmpty() }
    }

    @Test
    fun cameraPictureAndKeyboardImageUpload() {
        val channel = openTeamRoom()
        val box = channel.binding.chatBox.binding
        channel.answer(box.buttonLayout.binding.cameraButton, Intent().setData(channel.file("camera.jpg", "camera jpeg")))

        // A keyboard commits an image that its own provider serves; the app's FileProvider stands for it
        val sticker = FileProvider.getUriForFile(channel, channel.packageName + ".fileprovider", File(channel.file("sticker.png", "png sticker").path!!))
        // The input connection is created for this EditorInfo, which also receives the content
        // types the box accepts.
        val editorInfo = EditorInfo()
        val connection = box.messageInput.onCreateInputConnection(editorInfo)
        // commitContent returns false when the editor does not accept image/png content, so the
        // assertion proves the box takes it.
        assertTrue(InputConnectionCompat.commitContent(connection, editorInfo,
            InputContentInfoCompat(sticker, ClipDescription("sticker", arrayOf("image/png")), null), 0, null))

        channel.waitForStrip("the picture and the sticker") { it.sorted() == listOf("camera.jpg", "sticker.png") }
        // The camera result goes through the same upload path as picked files, bytes unchanged.
        assertArrayEquals("camera jpeg".toByteArray(), files.files.values.first { it.name == "camera.jpg" }.data)
        assertEquals("image/png", files.files.values.first { it.name == "sticker.png" }.mimeType)
        // An empty text still sends, since the message carries two attachments.
        channel.send("")
        standIn.waitFor("the message with both") { chat.messages.any { it.attachmentIds.size == 2 } }
    }

    @Test
    fun failedUploadIsKeptForRetryAndAnUploadCanBeDropped() {
        val channel = openTeamRoom()
        val buttons = channel.binding.chatBox.binding.buttonLayout.binding
        // While set, the server rejects uploads, so the row shows its failure label.
        files.refuseUploads = true
        channel.answer(buttons.fileButton, Intent().setData(channel.file("report.txt", "quarterly report")))
        channel.waitForStrip("the failed upload") { it == listOf("report.txt (upload failed, tap to retry)") }

        // Nothing uploaded: the send button sends nothing
        channel.binding.chatBox.binding.sendButton.performClick()
        // Gives a wrongly sent message time to reach the server before the checks below.
        Thread.sleep(300)
        channel.waitForStrip("the strip") { it.size == 1 }
        assertFalse(chat.messages.any { it.authorId == "u-anna" })

        files.refuseUploads = false
        // Tapping the failed row retries its upload; the label returns to the bare name once it
        // succeeds.
        channel.binding.contactRecyclerView.rows().first().performClick()
        channel.waitForStrip("the retried upload") { it == listOf("report.txt") }
        assertArrayEquals("quarterly report".toByteArray(), files.files.values.single().data)

        channel.answer(buttons.fileButton, Intent().setData(channel.file("draft.txt", "not this one")))
        channel.waitForStrip("the second upload") { it.size == 2 }
        // A long press on a pending row drops it; matched by prefix since a row label can carry a
        // status suffix.
        channel.binding.contactRecyclerView.rows().first { (it as android.widget.TextView).text.startsWith("draft.txt") }.performLongClick()
        channel.waitForStrip("the dropped upload gone") { it == listOf("report.txt") }

        channel.binding.chatBox.binding.sendButton.performClick()
        standIn.waitFor("the file sent alone") { chat.messages.any { it.attachmentIds.isNotEmpty() } }
        // Only report.txt goes with the message; the dropped draft is not attached.
        assertEquals(listOf("report.txt"), chat.messages.first { it.attachmentIds.isNotEmpty() }.attachmentIds.map { files.files.getValue(it).name })
    }

    @Test
    fun voiceMessageIsRecordedAndSentAndAudioPlays() {
        val channel = openTeamRoom()
        val box = channel.binding.chatBox.binding

        // Without the microphone permission it is asked for, and nothing records
        box.startRecordingButton.performClick()
        // The permission request must be made before anything records.
        assertEquals(200, shadowOf(channel).lastRequestedPermission.requestCode)
        assertFalse(channel.viewModel.isRecording.value!!)

        shadowOf(standIn.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        box.startRecordingButton.performClick()
        assertTrue(channel.viewModel.isRecording.value!!)
        // The test writes into the recording file only to prove that cancelling deletes it.
        val dropped = channel.viewModel.recordingFile!!.apply { writeText("never sent") }
        box.cancelRecordingLabel.performClick()
        assertFalse(dropped.exists())

        box.startRecordingButton.performClick()
        // The microphone's part: the recorder's output file gets the sound
        channel.viewModel.recordingFile!!.writeText("m4a voice")
        // Stopping the recording uploads the file and sends it as a message on its own.
        box.stopRecordingButton.performClick()
        standIn.waitFor("the voice message on the server") { chat.messages.any { it.attachmentIds.isNotEmpty() } }
        val voice = files.files.getValue(chat.messages.first { it.attachmentIds.isNotEmpty() }.attachmentIds.single())
        assertEquals("audio/mp4", voice.mimeType)
        assertArrayEquals("m4a voice".toByteArray(), voice.data)
        // Only the voice upload reaches the store; the cancelled recording never does.
        assertEquals(1, files.files.size)

        // Ben's audio file plays once downloaded; a second tap pauses it
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // Posted after the screen is open, so it arrives through the sync rather than with the
        // first load.
        postFromBen("song.m4a", "audio/mp4", "ben's song".toByteArray())
        standIn.waitFor("ben's audio") { "song.m4a" in channel.messageTexts() }
        // This tap queues the download; playback starts only after runDownload releases it.
        channel.row("song.m4a").performClick()
        runDownload(channel.attachment("song.m4a"))
        standIn.waitFor("the audio playing") { channel.messageAdapter.player?.isPlaying == true }
        // A second tap on the playing row pauses the same player.
        channel.row("song.m4a").performClick()
        assertFalse(channel.messageAdapter.player!!.isPlaying)
    }

    @Test
    fun attachmentIsOpenedSharedSavedAndItsDownloadCancelled() {
        // Posted before the screen opens, so all three arrive with its first load.
        val pdf = postFromBen("handbook.pdf", "application/pdf", "%PDF handbook".toByteArray())
        postFromBen("photo.png", "image/png", "png photo".toByteArray())
        postFromBen("slides.pdf", "application/pdf", "%PDF slides".toByteArray())
        val channel = openTeamRoom()
        standIn.waitFor("ben's files") { channel.messageTexts().containsAll(listOf("handbook.pdf", "photo.png", "slides.pdf")) }

        // Open: downloaded through FileTransferWorker, then viewed by the app for its type
        channel.row("handbook.pdf").performClick()
        // Read after the tap so the attachment's id is the one the queued download uses.
        val handbook = channel.attachment("handbook.pdf")
        runDownload(handbook)
        var view: Intent? = null
        standIn.waitFor("the file opened") {
            // Drains started activities until a VIEW intent appears; any other start is discarded.
            view = generateSequence { shadowOf(standIn.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            view != null
        }
        assertEquals("application/pdf", view!!.type)
        // The local file path comes from the attachment repository, and its content must equal the
        // uploaded bytes.
        assertArrayEquals(pdf.data, File(channel.viewModel.attachmentRepository.getLocalFilePath(handbook)).readBytes())

        // Share and save: the photo downloads once, then goes to other apps and into Downloads
        // A second tap while the download waits is answered too
        chooseAction(channel, "photo.png", "Share")
        // Both taps come before the download runs; each must still get its own share sheet.
        chooseAction(channel, "photo.png", "Share")
        runDownload(channel.attachment("photo.png"))
        val choosers = mutableListOf<Intent>()
        standIn.waitFor("a share sheet for each tap") {
            // Choosers are accumulated across polls, because every drained intent is gone from the
            // queue.
            choosers += generateSequence { shadowOf(standIn.app).nextStartedActivity }.filter { it.action == Intent.ACTION_CHOOSER }
            choosers.size == 2
        }
        // The chooser wraps the SEND intent as its EXTRA_INTENT.
        val send = choosers[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The photo is already downloaded, so Save writes at once without another runDownload.
        chooseAction(channel, "photo.png", "Save")
        val saved = File(standIn.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "photo.png")
        assertArrayEquals("png photo".toByteArray(), saved.readBytes())
        // A name that climbs out of its folder is saved inside Downloads
        postFromBen("../notes.txt", "text/plain", "notes".toByteArray())
        standIn.waitFor("ben's notes") { "../notes.txt" in channel.messageTexts() }
        chooseAction(channel, "../notes.txt", "Save")
        // The save waits on its download like any other action.
        runDownload(channel.attachment("../notes.txt"))
        standIn.waitFor("the notes saved") { File(saved.parentFile, "notes.txt").exists() }
        // Nothing may be written into the parent of Downloads.
        assertFalse(File(saved.parentFile!!.parentFile, "notes.txt").exists())

        // A download waiting for the network can be cancelled: nothing is fetched
        chooseAction(channel, "slides.pdf", "Download")
        val slides = channel.attachment("slides.pdf")
        val workManager = androidx.work.WorkManager.getInstance(standIn.app)
        // The work is only queued; no constraints are released, so it stays waiting.
        standIn.waitFor("the download queued") { workManager.getWorkInfosForUniqueWork(slides.id).get().isNotEmpty() }
        chooseAction(channel, "slides.pdf", "Cancel download")
        standIn.waitFor("the cancelled download") {
            // Cancelling marks the unique work CANCELLED instead of removing it.
            workManager.getWorkInfosForUniqueWork(slides.id).get().single().state == WorkInfo.State.CANCELLED
        }
        assertFalse(File(channel.viewModel.attachmentRepository.getLocalFilePath(slides)).exists())
        // No request for this file's content reached the server.
        assertNull(standIn.server.calls.firstOrNull { it.path.endsWith("/files/" + slides.id) })
    }
}
