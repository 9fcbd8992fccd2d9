/*
 * Signs in as ben before each test and opens the timeline fragment. The composer is reached either
 * through the composer row or, in the image test, through home's floating create button, and is
 * filled in through its views and posted. Each test waits for the composer to finish, then reads
 * newest(), the server's timeline item with the largest created value. The image test also sends
 * the composer's result back to home by hand and scrolls the list, to see how a reused row shows
 * the new post.
 */
package com.quaranix.messenger.android.details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineItemViewHolder
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.timeline.composerRow
import com.quaranix.messenger.android.timeline.openTimeline
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.TimelineStandIn

/**
 * T14: the composer the timeline's composer row opens: a text post, a poll and a post with an
 * image; the stand-in stores each as the newest item, and an empty post can't be sent.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    /**
     * The get: target puts the JUnit rule annotation on the getter, where JUnit looks for it.
     */
    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn("ben")

    private fun openComposer(): CreateTimelineItemActivity {
        val fragment = standIn.openTimeline()
        standIn.composerRow(fragment).performClick()
        // The composer is started from the activity that hosts the timeline fragment.
        return standIn.next(fragment.requireActivity())
    }

    /**
     * The newest post is taken by the created field, so a new post must carry a later time than
     * the existing items.
     */
    private fun newest() = standIn.server.timeline.items.maxBy { it.created }

    @Test
    fun postsATextAndRefusesAnEmptyPost() {
        val composer = openComposer()
        val post = composer.findViewById<Button>(R.id.postButton)
        // The post button starts disabled while the input is empty.
        assertFalse(post.isEnabled)
        composer.findViewById<EditText>(R.id.messageInput).setText("  ")
        // Spaces alone still leave the button disabled.
        assertFalse(post.isEnabled)

        composer.findViewById<EditText>(R.id.messageInput).setText("Coffee machine is fixed")
        assertTrue(post.isEnabled)
        post.performClick()
        standIn.waitFor("the post to be stored") { composer.isFinishing }
        // The composer reports success with RESULT_OK as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(composer).resultCode)
        assertEquals(listOf("u-ben", "Coffee machine is fixed"), listOf(newest().authorId, newest().text))
    }

    @Test
    fun postsAPoll() {
        val composer = openComposer()
        composer.findViewById<View>(R.id.pollButton).performClick()
        composer.findViewById<EditText>(R.id.messageInput).setText("Where do we go?")
        composer.findViewById<EditText>(R.id.pollOption1).setText("Pizza")
        composer.findViewById<EditText>(R.id.pollOption2).setText("Sushi")
        composer.findViewById<Button>(R.id.postButton).performClick()
        standIn.waitFor("the poll to be stored") { composer.isFinishing }
        // Polls are stored under the item's id in the server's details data, with the options in
        // the order they were typed.
        assertEquals(listOf("Pizza", "Sushi"), standIn.server.details.polls[newest().id])
    }

    @Test
    fun postsAnImage() {
        // Ten older posts, created at 0 to 9, make the list long enough that rows are scrolled
        // away and reused.
        repeat(10) { standIn.server.timeline.items += TimelineStandIn.Item("t-old$it", "POST", "u-ben", "Older news $it", it.toLong()) }
        val fragment = standIn.openTimeline()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.timelineList)
        // 17 rows: the ten added posts plus the seven that were there before, the composer row and
        // the sticky post among them.
        standIn.waitFor("the items") { list.adapter!!.itemCount == 17 }
        // Rows scrolled out of sight are kept for reuse
        val scroll = { positions: IntProgression -> positions.forEach { list.scrollToPosition(it); standIn.waitFor("row $it") { true } } }
        scroll(0..16)
        // The round create button, in sight wherever the list is scrolled
        val home = fragment.requireActivity() as HomeActivity
        // The button must still be visible with the list scrolled to the end.
        standIn.waitFor("the create button") { home.binding.floatActionButton.visibility == View.VISIBLE }
        home.binding.floatActionButton.performClick()
        // The request intent is kept so that the composer's result can be sent back to home for
        // it.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val composer = standIn.open<CreateTimelineItemActivity>(request)
        composer.findViewById<View>(R.id.imageButton).performClick()
        val picker = shadowOf(composer).nextStartedActivityForResult
        // The picker asks for any image through ACTION_GET_CONTENT.
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(picker.intent.action, picker.intent.type))
        // Three bytes, so the stored size below must be 3.
        val image = File(composer.cacheDir, "team.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = FileProvider.getUriForFile(composer, composer.packageName + ".fileprovider", image)
        shadowOf(composer).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The picked file's name shows as the attachment text.
        assertEquals(image.name, composer.findViewById<TextView>(R.id.attachmentsText).text.toString())

        composer.findViewById<Button>(R.id.postButton).performClick()
        standIn.waitFor("the image post to be stored") { composer.isFinishing }
        assertEquals(listOf(image.name), newest().attachments.map { it["name"] })
        // The size is stored as a Long.
        assertEquals(3L, newest().attachments.single()["size"])
        // T14: the list shows the post's image and, in the row reused for it, no other post's text
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        // 18 rows now: one more than before the post.
        standIn.waitFor("the refreshed list") { list.adapter!!.itemCount == 18 }
        // Up to the new post, below the composer row and the sticky post
        scroll(17 downTo 2)
        lateinit var row: View
        // Looks for the visible row whose view holder is bound to the new post and keeps it in
        // row.
        standIn.waitFor("the image post in the list") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                (list.getChildViewHolder(it) as? TimelineItemViewHolder)?.timelineItem?.timelineItem?.id == newest().id
            }?.also { row = it } != null
        }
        // The image post has no text, so the reused row must show an empty text and not a leftover
        // from an older post.
        assertEquals("", row.findViewById<TextView>(R.id.postText).text.toString())
        // The row shows the post's image area.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.images).visibility)
    }
}
