package com.quaranix.messenger.android.wiki

import android.widget.ListView
import app.feed.ActivityNavigator
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.WikiStandIn

/**
 * N9: a signed-in user opens a wiki app from a wiki target, reads its article list, opens an
 * article's sub-articles and goes back.
 */
@RunWith(RobolectricTestRunner::class)
class WikiAppTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    private fun WikiAppActivity.shownArticles(count: Int): ListView {
        var list: ListView? = null
        standIn.waitFor("$count articles") {
            list = supportFragmentManager.fragments.lastOrNull()?.view as? ListView
            list?.adapter?.count == count
        }
        return list!!
    }

    private fun ListView.names() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    @Test
    fun articleListAndAnArticlesSubArticles() {
        val home = standIn.launchHome()
        ActivityNavigator(home).openArticle(false, "wiki-start", WikiStandIn.SENDER, WikiStandIn.APP, "Getting started")
        val wiki = standIn.next<WikiAppActivity>(home)

        val top = wiki.shownArticles(2)
        assertEquals(listOf("Getting started", "Tools"), top.names())

        top.performItemClick(null, 0, 0)
        val below = wiki.shownArticles(2)
        assertEquals(listOf("Laptop setup", "VPN"), below.names())

        wiki.onBackPressed()
        assertEquals(listOf("Getting started", "Tools"), wiki.shownArticles(2).names())
    }
}
