/*
 * Robolectric tests of DocumentsAppActivity, the file library screen, which is started directly
 * with the library's sender, a root folder id and a title. The first test reads the root's three
 * rows, taps a folder so that a second DocumentsAppActivity opens, and then taps a text file. It
 * checks the ACTION_VIEW intent for the file, its FileProvider uri, the cached bytes, and that
 * back finishes the folder screen. The second test opens an empty folder and checks the
 * empty-state view.
 */
package com.quaranix.messenger.android.documents

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import documents.FileViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.DocumentsStandIn

/**
 * N10: a signed-in user browses a page's file library: the root folder, into a folder and back up,
 * and opens a file, which is downloaded and handed to the app that views its type.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsAppTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    /**
     * A null folderId opens the library's root; the name becomes the action bar's title.
     */
    private fun openLibrary(folderId: String?, name: String): DocumentsAppActivity {
        val home = standIn.launchHome()
        home.startActivity(
            Intent(home, DocumentsAppActivity::class.java).putExtra("senderId", DocumentsStandIn.SENDER)
                .putExtra("rootFolderId", folderId).putExtra("documentAppFolderName", name),
        )
        return standIn.next(home)
    }

    private fun DocumentsAppActivity.rows(count: Int): List<FileViewHolder> {
        val list = findViewById<RecyclerView>(R.id.list)
        standIn.waitFor("$count rows") {
            // Exact 1080 by 1920 specs and a layout on every poll make the list bind its rows;
            // without the layout, childCount stays zero.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // The adapter count and the child count must both match, so every row is bound before
            // its view holder is read.
            list.adapter?.itemCount == count && list.childCount == count
        }
        // findViewHolderForAdapterPosition only finds holders of bound rows, which the wait above
        // ensures.
        return (0 until count).map { list.findViewHolderForAdapterPosition(it) as FileViewHolder }
    }

    @Test
    fun browseIntoAFolderAndOpenAFile() {
        val root = openLibrary(null, "Files")
        assertEquals("Files", root.supportActionBar?.title)
        val rows = root.rows(3)
        assertEquals(listOf("Archive", "Policies", "welcome.txt"), rows.map { it.binding.title.text.toString() })
        // The author line starts with the first name followed by a space; only that first word is
        // checked.
        assertEquals("Anna", rows[2].binding.author.text.toString().substringBefore(' '))

        // A tap on a folder row starts another DocumentsAppActivity for that folder instead of
        // changing this one.
        rows[1].binding.container.performClick()
        val policies = standIn.next<DocumentsAppActivity>(root)
        assertEquals("Policies", policies.supportActionBar?.title)
        val files = policies.rows(2)
        assertEquals(listOf("handbook.pdf", "holidays.txt"), files.map { it.binding.title.text.toString() })

        files[1].binding.container.performClick()
        var view: Intent? = null
        standIn.waitFor("the view intent") {
            // Drains the started intents until one with ACTION_VIEW appears. The download comes
            // first, so the intent may appear only after several polls.
            view = generateSequence { shadowOf(policies).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            view != null
        }
        assertEquals("text/plain", view!!.type)
        // The file is served under the package's fileprovider authority from the cache's documents
        // directory.
        assertEquals("content://${policies.packageName}.fileprovider/cache/documents/holidays.txt", view!!.data.toString())
        val bytes = java.io.File(policies.cacheDir, "documents/holidays.txt").readBytes()
        // The cached copy must hold the same text as the server's document doc-holidays.
        assertEquals(standIn.server.documents.documents.getValue("doc-holidays").content!!.decodeToString(), bytes.decodeToString())

        // Back goes up to the folder that opened this one
        policies.onBackPressedDispatcher.onBackPressed()
        // Back is expected to finish this folder screen, which returns to the root screen beneath
        // it.
        assertTrue(policies.isFinishing)
    }

    @Test
    fun emptyFolderShowsTheEmptyState() {
        val archive = openLibrary("doc-archive", "Archive")
        val empty = archive.findViewById<TextView>(R.id.emptyView)
        // The empty view becomes visible only after the folder's load returns no files.
        standIn.waitFor("the empty state") { empty.visibility == View.VISIBLE }
        assertEquals("No files here yet", empty.text.toString())
    }
}
