/*
 * Robolectric tests that walk the wiki app from a home-screen link through its article list, the
 * article details, likes, subscriptions, sharing, sub-articles, the article download and the error
 * view. setUp stores the SENDER page and the APP wiki app on standIn.server. openWiki then follows
 * an article link from home and returns the wiki activity. The helpers poll with standIn.waitFor
 * until the fragment, its data and the view model's jobs have settled, because loads and server
 * calls finish asynchronously. Each test then acts on the binding and waits again, both for the
 * view text and for the server's likes, subscriptions, WorkManager jobs or toasts to change.
 */
package com.quaranix.messenger.android.wiki

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.ActivityNavigator
import app.messaging.AttachmentFileManager
import app.wiki.ui.WikiDetailsFragment
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.background.WorkTestApp
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity
import com.quaranix.messenger.android.feature.apps.wikis.WikiArticleViewModel
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import java.io.File
import kotlinx.coroutines.Job
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import repository.Resource
import standin.SpacesStandIn
import standin.WikiStandIn
import standin.WikiStandIn.Companion.APP
import standin.WikiStandIn.Companion.SENDER

/**
 * N9: a signed-in user opens a wiki app from a wiki target, reads its article list, opens an
 * article's details (page, author, text, sub-articles), likes it, subscribes to it, shares its
 * link, opens a sub-article and goes back; downloads an article as a file, which then opens.
 */
@RunWith(RobolectricTestRunner::class)
class WikiAppTest {

    /**
     * JUnit makes a new test instance per test, so each test starts with its own rule and server.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * The sender page and the wiki app are stored before every test, so the details screen can
     * show "Company" and the share link can use the "company" and "handbook" slugs.
     */
    @Before
    fun setUp() {
        standIn.signIn()
        standIn.server.spaces.pages[SENDER] = SpacesStandIn.Page(SENDER, "Company")
        standIn.server.news.apps["$SENDER/$APP"] = mapOf(
            "id" to APP, "senderId" to SENDER, "name" to "Handbook", "senderName" to "Company",
            "slug" to "handbook", "senderSlug" to "company", "senderType" to "page",
        )
    }

    private fun openWiki(): WikiAppActivity {
        val home = standIn.launchHome()
        // The wiki is entered through an article link to "wiki-start", and the returned activity
        // is the one that link starts.
        ActivityNavigator(home).openArticle(false, "wiki-start", SENDER, APP, "Getting started")
        return standIn.next(home)
    }

    /**
     * The list loads asynchronously, so this polls until the top fragment's view is a ListView
     * holding count items. The final !! relies on the wait having seen such a list.
     */
    private fun WikiAppActivity.shownArticles(count: Int): ListView {
        var list: ListView? = null
        standIn.waitFor("$count articles") {
            list = supportFragmentManager.fragments.lastOrNull()?.view as? ListView
            list?.adapter?.count == count
        }
        return list!!
    }

    /**
     * The adapter items' toString must return the article title for these names to match.
     */
    private fun ListView.names() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    /**
     * This waits until the details fragment is on top, shows the given title and sender page, and
     * its view model has a finished remote answer, a like count and just one child job.
     */
    private fun WikiAppActivity.details(title: String): WikiDetailsFragment {
        var shown: WikiDetailsFragment? = null
        standIn.waitFor("the details of $title") {
            shown = supportFragmentManager.fragments.lastOrNull() as? WikiDetailsFragment
            // and the server's answer and the stored like count are in, and the reload that the
            // page's arrival starts is done (only the reload loop runs), so it can't undo a like
            shown?.view != null && shown!!.binding().wikiArticleTitle.text.toString() == title &&
                shown!!.binding().pageOrCommunityName.text.isNotEmpty() &&
                ViewModelProvider(shown!!)[WikiArticleViewModel::class.java].let { model ->
                    model.remoteArticle.value.let { it != null && it !is Resource.Loading } && model.likeCount.value != null &&
                        model.coroutineContext[Job]!!.children.count() == 1
                }
        }
        return shown!!
    }

    /**
     * The list is measured and laid out by hand at 1000 by 2000 so the RecyclerView attaches its
     * rows; without this childCount can stay 0. Each row is expected to be a TextView.
     */
    private fun WikiDetailsFragment.subArticles(): List<String> {
        val list = binding().subArticlesRecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun waitForText(view: TextView, text: String) = standIn.waitFor("\"$text\"") { view.text.toString() == text }

    @Test
    fun articleDetailsLikeSubscribeShareAndSubArticles() {
        val wiki = openWiki()
        val top = wiki.shownArticles(2)
        assertEquals(listOf("Getting started", "Tools"), top.names())

        // Position 0 is clicked with a null view, which is enough for the list's item-click
        // listener.
        top.performItemClick(null, 0, 0)
        val start = wiki.details("Getting started")
        with(start.binding()) {
            waitForText(pageOrCommunityName, "Company")
            waitForText(senderName, "Anna Berg")
            waitForText(pageCommunityPrivacyText, "Public")
            assertEquals("Welcome to the company handbook.", articleText.text.toString())
            standIn.waitFor("the sub-articles") { start.subArticles() == listOf("Laptop setup", "VPN") }
            assertTrue(subArticlesLabel.visibility == View.VISIBLE)
            waitForText(likeCount, "0 likes")

            likeButton.performClick()
            waitForText(likeCount, "1 likes")
            assertEquals("Unlike", likeButton.text.toString())
            // The like is stored under the wiki target and article id, with the signed-in user as
            // the only liker.
            standIn.waitFor("the like at the server") { standIn.server.news.likes["${WikiStandIn.TARGET}/wiki-start"] == setOf("u-anna") }

            subscribeButton.performClick()
            waitForText(subscribeButton, "Unsubscribe")
            // A subscription is stored as one "user target/id" string.
            standIn.waitFor("the subscription at the server") { "u-anna ${WikiStandIn.TARGET}/wiki-start" in standIn.server.news.subscriptions }

            shareButton.performClick()
            var chooser: Intent? = null
            standIn.waitFor("the share sheet") {
                // The queue is drained until a chooser appears. Intents started before it are
                // dropped, and generateSequence stops at the first null.
                chooser = generateSequence { shadowOf(wiki).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
                chooser != null
            }
            // The shared link is built from the sender slug, the app slug and the article id that
            // setUp stored.
            assertEquals(
                "https://localhost/pages/company/apps/wiki/handbook/list/view/wiki-start",
                chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
            )
            // The rows are laid out again before the second one, "VPN", is tapped.
            standIn.waitFor("the sub-articles laid out") { start.subArticles().size == 2 }
            subArticlesRecyclerView.getChildAt(1).performClick()
        }
        val vpn = wiki.details("VPN")
        waitForText(vpn.binding().senderName, "Anna Berg")

        wiki.onBackPressed()
        // Back returns to the parent article's details.
        assertEquals("Getting started", wiki.details("Getting started").binding().wikiArticleTitle.text.toString())
    }

    @Test
    fun unlikeUnsubscribeLeafArticleAndSenderPage() {
        val wiki = openWiki()
        // Position 1 is "Tools", an article with no sub-articles.
        wiki.shownArticles(2).performItemClick(null, 1, 1)
        val tools = wiki.details("Tools")
        with(tools.binding()) {
            waitForText(pageOrCommunityName, "Company")
            waitForText(likeCount, "0 likes")
            waitForText(senderName, "Ben Ortiz")
            // Unlike "Getting started", this article shows no privacy text.
            assertEquals("", pageCommunityPrivacyText.text.toString())
            standIn.waitFor("no sub-articles") { subArticlesLabel.visibility == View.GONE && tools.subArticles().isEmpty() }

            likeButton.performClick()
            waitForText(likeCount, "1 likes")
            likeButton.performClick()
            waitForText(likeCount, "0 likes")
            assertEquals("Like", likeButton.text.toString())
            // After the unlike the server's entry is either removed or emptied, and both count as
            // taken back.
            standIn.waitFor("the like taken back at the server") { standIn.server.news.likes["${WikiStandIn.TARGET}/wiki-tools"].isNullOrEmpty() }

            subscribeButton.performClick()
            waitForText(subscribeButton, "Unsubscribe")
            subscribeButton.performClick()
            waitForText(subscribeButton, "Subscribe")
            standIn.waitFor("the subscription ended at the server") { "u-anna ${WikiStandIn.TARGET}/wiki-tools" !in standIn.server.news.subscriptions }

            // Tapping the page group opens the sender's page with its id as "senderId".
            pageCommunityGroup.performClick()
            var page: Intent? = null
            standIn.waitFor("the page") { page = shadowOf(wiki).nextStartedActivity; page != null }
            assertEquals(SENDER, page!!.getStringExtra("senderId"))
        }
    }

    /** Opens the details of "Tools", taps Download and lets the download run, as a connected network does. */
    private fun downloadTools(): WikiDetailsFragment {
        val wiki = openWiki()
        wiki.shownArticles(2).performItemClick(null, 1, 1)
        val tools = wiki.details("Tools")
        val download = tools.binding().downloadButton
        standIn.waitFor("the download button") { download.visibility == View.VISIBLE }
        download.performClick()
        // The download's id from the cached article also names its unique WorkManager job.
        val file = tools.viewModel().cachedArticle()!!.data!!.download!!
        var work: WorkInfo? = null
        standIn.waitFor("the download waiting for the network") {
            work = WorkManager.getInstance(standIn.app).getWorkInfosForUniqueWork(file.id).get().firstOrNull()
            // The job must exist and the button must be disabled before the constraints are
            // released.
            work != null && !download.isEnabled
        }
        // The test driver releases the job's constraints so it runs.
        WorkManagerTestInitHelper.getTestDriver(standIn.app)!!.setAllConstraintsMet(work!!.id)
        return tools
    }

    @Test
    @Config(application = WorkTestApp::class)
    fun downloadFetchesTheArticleAsAFileAndOpensIt() {
        val tools = downloadTools()
        var view: Intent? = null
        standIn.waitFor("the file opened") {
            // The file is opened from the application context, so its started activities are
            // searched, not the activity's.
            view = generateSequence { shadowOf(standIn.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            view != null
        }
        assertEquals("text/plain", view!!.type)
        // The file manager is taken from the app's generated component to find where the file was
        // stored.
        val files = ((standIn.app as BaseCoyoApplication).generatedComponent() as AppComponent).attachmentFileManagerProvider.get() as AttachmentFileManager
        val article = standIn.server.wiki.articles.single { it.id == "wiki-tools" }
        val file = tools.viewModel().cachedArticle()!!.data!!.download!!
        // The local file must hold exactly the bytes the server exports for "wiki-tools".
        assertArrayEquals(standIn.server.wiki.export(article), File(files.getLocalFilePath(file)).readBytes())
        // The button becomes enabled again once the download has finished.
        standIn.waitFor("the button back") { tools.binding().downloadButton.isEnabled }
    }

    @Test
    @Config(application = WorkTestApp::class)
    fun aFailedDownloadSaysSo() {
        // The server refuses exports, so the download job fails, a toast reports it and the button
        // comes back enabled.
        standIn.server.wiki.refuseExports = true
        val tools = downloadTools()
        standIn.waitFor("the failure message") { ShadowToast.getTextOfLatestToast() == "The download failed" }
        assertTrue(tools.binding().downloadButton.isEnabled)
    }

    @Test
    fun missingArticleShowsTheErrorAndTryAgainReports() {
        val wiki = openWiki()
        wiki.shownArticles(2)
        // An id the server does not know is selected directly, so the details screen shows its
        // error view.
        wiki.onWikiArticleSelected(WikiArticle("wiki-gone"))
        var gone: WikiDetailsFragment? = null
        standIn.waitFor("the error view") {
            gone = wiki.supportFragmentManager.fragments.lastOrNull() as? WikiDetailsFragment
            gone?.view != null && gone!!.binding().articleErrorViewContainer.visibility == View.VISIBLE
        }
        // Try again fails in the same way: it shows the failure toast and the error view stays
        // visible.
        gone!!.binding().tvTryAgain.performClick()
        standIn.waitFor("the failure message") { ShadowToast.getTextOfLatestToast() == "The article could not be loaded" }
        assertTrue(gone!!.binding().articleErrorViewContainer.visibility == View.VISIBLE)
    }
}
