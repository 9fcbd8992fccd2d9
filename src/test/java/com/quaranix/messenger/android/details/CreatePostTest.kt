package com.quaranix.messenger.android.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.timeline.TimelineFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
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

/**
 * T14: the composer the timeline's composer row opens: a text post, a poll and a post with an
 * image; the stand-in stores each as the newest item, and an empty post can't be sent.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    private fun openComposer(attach: String? = null): CreateTimelineItemActivity {
        val home = standIn.launchHome()
        val intent = Intent().setClassName(home, TimelineFragment.CREATE_ITEM_ACTIVITY)
        attach?.let { intent.putExtra("attach", it) }
        home.startActivity(intent)
        return standIn.next(home)
    }

    private fun newest() = standIn.server.timeline.items.maxBy { it.created }

    @Test
    fun postsATextAndRefusesAnEmptyPost() {
        val composer = openComposer()
        val post = composer.findViewById<Button>(R.id.postButton)
        assertFalse(post.isEnabled)
        composer.findViewById<EditText>(R.id.messageInput).setText("  ")
        assertFalse(post.isEnabled)

        composer.findViewById<EditText>(R.id.messageInput).setText("Coffee machine is fixed")
        assertTrue(post.isEnabled)
        post.performClick()
        standIn.waitFor("the post to be stored") { composer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(composer).resultCode)
        assertEquals(listOf("u-anna", "Coffee machine is fixed"), listOf(newest().authorId, newest().text))
    }

    @Test
    fun postsAPoll() {
        val composer = openComposer("poll")
        composer.findViewById<EditText>(R.id.messageInput).setText("Where do we go?")
        composer.findViewById<EditText>(R.id.pollOption1).setText("Pizza")
        composer.findViewById<EditText>(R.id.pollOption2).setText("Sushi")
        composer.findViewById<Button>(R.id.postButton).performClick()
        standIn.waitFor("the poll to be stored") { composer.isFinishing }
        assertEquals(listOf("Pizza", "Sushi"), standIn.server.details.polls[newest().id])
    }

    @Test
    fun postsAnImage() {
        val composer = openComposer("image")
        val picker = shadowOf(composer).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(picker.intent.action, picker.intent.type))
        val image = File.createTempFile("team", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(composer).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertEquals(image.name, composer.findViewById<TextView>(R.id.attachmentsText).text.toString())

        composer.findViewById<Button>(R.id.postButton).performClick()
        standIn.waitFor("the image post to be stored") { composer.isFinishing }
        assertEquals(listOf(image.name), newest().attachments.map { it["name"] })
        assertEquals(3L, newest().attachments.single()["size"])
    }
}
