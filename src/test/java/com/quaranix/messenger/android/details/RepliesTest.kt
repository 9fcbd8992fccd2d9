/*
 * A Robolectric test of the reply thread reached from a comment of a timeline item. It opens the
 * details of t-lunch, taps the first comment, and picks the second entry of the dialog that
 * appears. It then reads the replies and the reply count, sends a reply, and checks the new row,
 * the updated count, the cleared input and the comment stored on the server. rows() lays the list
 * out on every call, so the waits can poll it.
 */
package com.quaranix.messenger.android.details

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.comments.SubCommentActivity
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * T16: from a comment of a timeline item, its reply thread: the replies, writing one, and the
 * comment's reply count following.
 */
@RunWith(RobolectricTestRunner::class)
class RepliesTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    /**
     * Each row is read as a single TextView holding the author's name and the text on separate
     * lines; a row of any other view type would fail the cast.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        // Measuring and laying out on a 1000 by 5000 area forces the RecyclerView to bind its
        // children even though nothing draws the screen.
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun writesAReplyAndTheCountFollows() {
        val home = standIn.launchHome()
        ActivityNavigator(home).openPostDetail("t-lunch")
        val details = standIn.next<TimelineDetailsActivity>(home)
        val comments = details.findViewById<RecyclerView>(R.id.commentList)
        // t-lunch has two comments on the server.
        standIn.waitFor("the comments") { rows(comments).size == 2 }
        comments.getChildAt(0).performClick()
        // The tap on a comment opens an AlertDialog menu, and item index 1 is the entry that
        // starts SubCommentActivity.
        val menu = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(menu).clickOnItem(1)

        val thread = standIn.next<SubCommentActivity>(details)
        val replies = thread.findViewById<RecyclerView>(R.id.replyList)
        val count = thread.findViewById<TextView>(R.id.repliesCount)
        // The replies and the count load on their own, so the wait needs both of them.
        standIn.waitFor("the replies") { rows(replies).size == 2 && count.text.isNotEmpty() }
        assertEquals("Count me in!", thread.findViewById<TextView>(R.id.parentComment).text.toString())
        assertEquals("2 replies", count.text.toString())
        assertEquals(listOf("Ben Ortiz\nGlad you can make it", "Anna Berg\nMe too"), rows(replies))

        thread.findViewById<EditText>(R.id.messageInput).setText("I'll bring dessert")
        thread.findViewById<android.view.View>(R.id.sendButton).performClick()

        // The new row and the count of three must appear together before the row's text is
        // checked.
        standIn.waitFor("the new reply") { rows(replies).size == 3 && count.text.toString() == "3 replies" }
        assertEquals("Anna Berg\nI'll bring dessert", rows(replies)[2])
        // The input is expected to be cleared after a send.
        assertEquals("", thread.findViewById<EditText>(R.id.messageInput).text.toString())
        val stored = standIn.server.news.comments.last()
        // The reply is stored as a comment on comment c-cleo, written by u-anna, the user shown as
        // Anna Berg.
        assertEquals(listOf("comment", "c-cleo", "u-anna"), listOf(stored.targetType, stored.targetId, stored.authorId))
    }
}
