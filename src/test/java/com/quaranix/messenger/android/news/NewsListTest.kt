package com.quaranix.messenger.android.news

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.feature.home.news.NewsFragment
import model.BlogArticle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * N1: the FEEDS tab's blog tab lists the blog's articles, newest first, loads the next page
 * once the first is shown to its end, and opens an article on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class NewsListTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        standIn.setting("homeEnabled" to false)
        standIn.server.home.feedTabs["home"] = listOf(mapOf("id" to "b1", "type" to "blog", "name" to "Company news", "senderId" to "s1"))
        (1..15).forEach { n ->
            val id = "a%02d".format(n)
            standIn.server.news.articles[id] = mapOf("id" to id, "appId" to "b1", "senderId" to "s1", "title" to "Article %02d".format(n),
                "published" to true, "publishDate" to 1_700_000_000_000L + n)
        }
    }

    @Test
    fun blogTabListsTheArticlesPageByPageAndOpensOne() {
        val home = standIn.launchHome()
        val feeds = home.supportFragmentManager.fragments.filterIsInstance<FeedsContainerFragment>().single()
        var list: RecyclerView? = null
        standIn.waitFor("the news list") {
            list = feeds.childFragmentManager.fragments.filterIsInstance<NewsFragment>().singleOrNull()?.view?.findViewById(R.id.newsList)
            // Twelve articles a page: all fifteen need the second page, fetched once the first was shown to its end
            list?.adapter?.itemCount == 15
        }
        val first = list!!.getChildAt(0) as TextView
        assertEquals("Article 15", first.text.toString())

        first.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BlogArticlesActivity::class.java.name, opened.component!!.className)
        assertEquals("a15", (opened.getSerializableExtra("newsItem") as BlogArticle).id)
    }
}
