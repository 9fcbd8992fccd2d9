/*
 * Signs in before each test and opens home, then lets ActivityNavigator start the details screen
 * for t-lunch. The comment list is read through rows(), which lays the list out by hand so its row
 * views exist. Actions go through the UI, by buttons and through the per-comment option dialog
 * that pick() drives. Results are checked both in the rows, each shown as the author's name, a
 * line break and the text, and in the server's news and timeline data.
 */
package com.quaranix.messenger.android.details

import android.app.AlertDialog
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * T15: the comments of a timeline item on its details screen, opened as a timeline item's tap
 * opens it: the list, writing a comment, liking, deleting, hiding and translating.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    /**
     * The get: target puts the JUnit rule annotation on the getter, where JUnit looks for it.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Each test runs signed in as Anna Berg, u-anna in the server data.
     */
    @Before
    fun setUp() = standIn.signIn()

    private fun openDetails(itemId: String): TimelineDetailsActivity {
        val home = standIn.launchHome()
        // Opens the details the same way a tap on a timeline item does, then takes the activity
        // that was started.
        ActivityNavigator(home).openPostDetail(itemId)
        return standIn.next(home)
    }

    private fun TimelineDetailsActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.commentList)
        // Measuring and laying out at 1000 by 5000 pixels gives the list a size to bind rows into;
        // without that layout pass it has no child views to read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Each row is expected to be a single TextView.
        return (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    @Test
    fun writesACommentUnderTheOthers() {
        val details = openDetails("t-lunch")
        standIn.waitFor("the two comments") { details.rows().size == 2 }
        // Cleo's comment is shown above Ben's.
        assertEquals(listOf("Cleo Hart\nCount me in!", "Ben Ortiz\nI'll book a table."), details.rows())

        // A file picked with the file button goes with the comment
        details.findViewById<android.view.View>(R.id.fileButton).performClick()
        // The file button starts a picker for a result, which the test answers by hand.
        val picker = shadowOf(details).nextStartedActivityForResult
        val menu = java.io.File.createTempFile("menu", ".txt").apply { writeText("Soup of the day") }
        // The picked data is a file: URI that points at a temp file with known text.
        shadowOf(details).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(menu)))
        details.findViewById<EditText>(R.id.messageInput).setText("See you there")
        details.findViewById<android.view.View>(R.id.sendButton).performClick()

        standIn.waitFor("the new comment") { details.rows().size == 3 }
        // The new comment is added as the third row.
        assertEquals("Anna Berg\nSee you there", details.rows()[2])
        val stored = standIn.server.news.comments.last()
        // The comment is stored against the item with the target type "timeline-item".
        assertEquals(listOf("u-anna", "timeline-item", "t-lunch", "See you there"), listOf(stored.authorId, stored.targetType, stored.targetId, stored.text))
        assertEquals(listOf(menu.name), stored.attachments.map { it["name"] })
        // The attachment keeps the file's name, and its id leads to the uploaded bytes, which must
        // equal the file's text.
        assertEquals("Soup of the day", standIn.server.news.files.getValue(stored.attachments.single()["id"] as String).decodeToString())
    }

    @Test
    fun expandingTheCommentsSheetKeepsTheComments() {
        val details = openDetails("t-lunch")
        standIn.waitFor("the two comments") { details.rows().size == 2 }
        // The comments sit in a bottom sheet attached to fragmentContainer.
        val sheet = BottomSheetBehavior.from(details.findViewById<android.view.View>(R.id.fragmentContainer))
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        standIn.waitFor("the expanded sheet") { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // Expanding the sheet must not drop or reload the rows.
        assertEquals(2, details.rows().size)
    }

    @Test
    fun subscriptionToggleFollowsThePost() {
        val details = openDetails("t-lunch")
        standIn.waitFor("the two comments") { details.rows().size == 2 }
        details.findViewById<android.view.View>(R.id.subscribeButton).performClick()
        // Follows are kept as "userId itemId" strings.
        standIn.waitFor("the follow") { "u-anna t-lunch" in standIn.server.timeline.subscriptions }
        // Following the post leaves the details screen open.
        assertFalse(details.isFinishing)
    }

    /** Taps the comment in row and picks option of its menu. */
    private fun TimelineDetailsActivity.pick(row: Int, option: String) {
        // Called for its layout pass, so that the row view exists before it is clicked.
        rows()
        findViewById<RecyclerView>(R.id.commentList).getChildAt(row).performClick()
        // A tap on a comment shows an AlertDialog list; the option is found by its label, so the
        // order of the items does not matter.
        val menu = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val options = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu).clickOnItem(options.indexOf(option))
    }

    @Test
    fun likesTranslatesHidesAndDeletesComments() {
        val details = openDetails("t-lunch")
        standIn.waitFor("the two comments") { details.rows().size == 2 }

        details.pick(0, "Like")
        // Likes are keyed as "comment/" plus the comment id; c-cleo is the first row.
        standIn.waitFor("the like") { "u-anna" in standIn.server.news.likes["comment/c-cleo"].orEmpty() }

        details.pick(0, "Translate")
        val language = standIn.storage.getContentLanguage()
        // The translated text is marked with the stored content language, for example "[en] Count
        // me in!" when that language is en.
        standIn.waitFor("the translation") { details.rows()[0] == "Cleo Hart\n[$language] Count me in!" }

        details.pick(1, "Hide")
        standIn.waitFor("the hidden comment gone") { details.rows() == listOf("Cleo Hart\n[$language] Count me in!") }
        // On the server, Ben's comment stays and is marked hidden for u-anna.
        assertEquals(setOf("u-anna"), standIn.server.news.comments.first { it.id == "c-ben" }.hiddenFor)

        // Only an own comment can be deleted; an empty one is not sent
        details.findViewById<android.view.View>(R.id.sendButton).performClick()
        details.findViewById<EditText>(R.id.messageInput).setText("Oops, wrong post")
        details.findViewById<android.view.View>(R.id.sendButton).performClick()
        // The send with an empty input posted nothing; only the second send adds the own comment.
        standIn.waitFor("the own comment") { details.rows().size == 2 }
        // Three on the server: both originals, the hidden one included, plus the new one.
        assertEquals(3, standIn.server.news.comments.count { it.targetId == "t-lunch" })
        // Row 1 is now Anna's own comment, whose menu offers deletion.
        details.pick(1, "Delete comment")
        standIn.waitFor("the deleted comment gone") { details.rows().size == 1 }
        assertEquals(2, standIn.server.news.comments.count { it.targetId == "t-lunch" })
    }
}
