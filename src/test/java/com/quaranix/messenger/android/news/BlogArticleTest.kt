/*
 * Opens a blog article the way a push does, through MainActivity with a BLOG_ARTICLE event and
 * target params, and checks the detail screen against the news data the server holds. setUp seeds
 * the article, with a rich-text widget and a poll, and its app with comment permission.
 * openArticle waits for the toolbar title and remembers the fragment, and rows flattens the
 * recycler's laid-out views so tests compare their texts in order. Each click is followed by
 * waitFor on the server's records and the screen, since the work completes asynchronously;
 * closeArticle clears the fragment's view model store afterwards.
 */
package com.quaranix.messenger.android.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.news.BlogArticleDetailFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.timeline.likers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * N2: a blog article opened from its push: its title and widgets with a poll vote, the reading
 * reported, like with the count, follow and unfollow, share of its link and who liked it.
 */
@RunWith(RobolectricTestRunner::class)
class BlogArticleTest {

    /**
     * Supplies the signed-in app, server and storage to every test.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Re-read on each use, so it always names the rule's current server's news data.
     */
    private val news get() = standIn.server.news

    @Before
    fun setUp() {
        standIn.signIn()
        // Shown as rows in order: title, rich text without markup, poll title, then one row per
        // option with its vote count.
        news.articles["a1"] = mapOf(
            "id" to "a1", "appId" to "blog", "senderId" to "s1", "title" to "Spring news", "allowComments" to true,
            "permissions" to mapOf("comment" to true, "like" to true),
            "widgets" to listOf(
                mapOf("id" to "w1", "key" to "rte", "settings" to mapOf("html" to "<p>The garden <b>opens</b>.</p>")),
                mapOf("id" to "w2", "key" to "poll", "settings" to mapOf(
                    "title" to "Coming?",
                    "options" to listOf(mapOf("id" to "o1", "answer" to "Yes"), mapOf("id" to "o2", "answer" to "No")),
                )),
            ),
        )
        // Keyed as sender id, slash, app id, matching the article's senderId and appId.
        news.apps["s1/blog"] = mapOf("id" to "blog", "senderId" to "s1", "_permissions" to mapOf("comment" to true))
    }

    /**
     * Set by openArticle so closeArticle can clear its view model store; stays null if a test
     * fails before opening.
     */
    private var shown: BlogArticleDetailFragment? = null

    /** The screen closes: its view model stops reporting the reading, so no report reaches a later test's server. */
    @After
    fun closeArticle() {
        shown?.viewModelStore?.clear()
    }

    private fun openArticle(): Pair<BlogArticlesActivity, BlogArticleDetailFragment> {
        // The target params must match the seeded article's id, appId and senderId.
        val launcher = Intent(standIn.app, MainActivity::class.java).putExtra("eventType", "BLOG_ARTICLE")
            .putExtra("target", """{"params":{"id":"a1","appId":"blog","senderId":"s1"}}""")
        // MainActivity starts BlogArticlesActivity, and next fetches that started activity.
        val activity = standIn.next<BlogArticlesActivity>(standIn.open<MainActivity>(launcher))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.articlesFragmentContainer) as BlogArticleDetailFragment
        shown = fragment
        // The title from the server marks the article as loaded.
        standIn.waitFor("the article") { fragment.binding.toolbar.title == "Spring news" }
        return activity to fragment
    }

    /** The views of the article's rows on screen. */
    private fun rows(fragment: BlogArticleDetailFragment): List<View> {
        val list = fragment.binding.recyclerView
        // Flattens one level: each laid-out row is a ViewGroup whose direct children are the
        // texts; rows not laid out are not seen.
        return (0 until list.childCount).flatMap { row -> (list.getChildAt(row) as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } } }
    }

    @Test
    fun articleShowsItsWidgetsAndTakesAPollVote() {
        val (_, fragment) = openArticle()
        // The bold markup is dropped from the text, and both options start at (0).
        standIn.waitFor("the widgets") { rows(fragment).map { (it as TextView).text.toString() } == listOf("Spring news", "The garden opens.", "Coming?", "Yes (0)", "No (0)") }

        // Voting for o1 should be recorded under widget w2 for the signed-in user, and the row
        // then reads with a check mark and count 1.
        rows(fragment).first { (it as TextView).text == "Yes (0)" }.performClick()
        standIn.waitFor("the vote") { news.pollVotes["w2"]?.get("u-anna")?.keys == setOf("o1") }
        standIn.waitFor("the vote counted") { rows(fragment).any { (it as TextView).text == "✓ Yes (1)" } }
    }

    @Test
    fun articleFromItsPushIsReadLikedFollowedAndShared() {
        val (activity, fragment) = openArticle()
        // The reading is reported as a view keyed by user and article.
        standIn.waitFor("the reading reported") { "u-anna blog-article/a1" in news.views }
        // The social buttons live in a CommentsFragment nested in the article fragment.
        val social = (fragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment).binding.socialComponents.binding

        social.likeButton.performClick()
        standIn.waitFor("the like") { news.likes["blog-article/a1"].orEmpty() == setOf("u-anna") && social.likeCount.text == "1" }
        social.likeCount.performClick()
        standIn.waitFor("who liked it") { likers(fragment) == listOf("Anna Berg") }
        // A second tap on like takes it back on the server and sets the count to 0.
        social.likeButton.performClick()
        standIn.waitFor("the like taken back") { news.likes["blog-article/a1"].orEmpty().isEmpty() && social.likeCount.text == "0" }

        social.subscribeButton.performClick()
        // Following is checked on the server and in the view model's article.
        standIn.waitFor("the follow") { "u-anna blog-article/a1" in news.subscriptions && fragment.viewModel.articleLiveData.value?.subscribed == true }
        social.subscribeButton.performClick()
        standIn.waitFor("the unfollow") { "u-anna blog-article/a1" !in news.subscriptions && fragment.viewModel.articleLiveData.value?.subscribed == false }

        social.shareButton.performClick()
        // Sharing starts a chooser wrapping an intent whose text is the article's web link.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://${standIn.server.domain}/apps/blog/blog/articles/a1", sent.getStringExtra(Intent.EXTRA_TEXT))

    }

    /** N2 translate: the title, teaser and rich text in the content language, then the original again. */
    @Test
    fun articleIsTranslatedAndShownInTheOriginalAgain() {
        // Set before opening, so the article is offered in the content language "de".
        standIn.storage.setContentLanguage("de")
        // The flags mark title, teaser and rich text as translatable, with an original language
        // other than the content language.
        news.articles["a1"] = news.articles.getValue("a1") + mapOf("introductionText" to "Our news of the year", "originalLanguage" to "en",
            "headlineTranslationAvailable" to true, "introductionTextTranslationAvailable" to true, "anyRteTranslationAvailable" to true)
        val (_, fragment) = openArticle()
        // The first three rows: title, teaser and rich text.
        val texts = { rows(fragment).map { (it as TextView).text.toString() }.take(3) }
        // The translate action is the toolbar menu's first item.
        val translate = fragment.binding.toolbar.menu.getItem(0)
        standIn.waitFor("the translate action") { translate.isVisible && texts() == listOf("Spring news", "Our news of the year", "The garden opens.") }
        assertEquals("Translate", translate.title.toString())
        fragment.binding.toolbar.menu.performIdentifierAction(translate.itemId, 0)
        standIn.waitFor("the translation") { texts() == listOf("Frühling Neuigkeiten", "Unser Neuigkeiten von das Jahr", "Das Garten öffnet.") }
        assertEquals("Frühling Neuigkeiten", fragment.binding.toolbar.title)
        assertEquals("Show original", translate.title.toString())
        // One translation request per field, in this order, each naming its field.
        assertEquals(listOf("teaser-en", "title-en", "html_content"), standIn.server.translations.requests.map { it["fieldName"] })
        // The original again, without asking the server
        fragment.binding.toolbar.menu.performIdentifierAction(translate.itemId, 0)
        standIn.waitFor("the original") { texts() == listOf("Spring news", "Our news of the year", "The garden opens.") }
        // Still three requests after switching back.
        assertEquals(3, standIn.server.translations.requests.size)
    }
}
