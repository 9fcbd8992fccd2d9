/*
 * Robolectric tests of the dashboard on the home tab, which is read through ComposeNodes by tags
 * such as news.0. setUp puts articles, likes, a featured item, an event, a community, a page, a
 * launchpad link, an absence and settings on the server before signing in. The first test checks
 * the sections' order and contents, then turns the terms on and fires a refresh. The second test
 * taps items and checks the intents they start. The third test clears the user's permissions and
 * the switches, so that only the recent content section stays.
 */
package com.quaranix.messenger.android.home

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpacesStandIn

/** H2 the home tab's dashboard: sections in the server's order, filled from it, refresh, and taps on items. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        val server = standIn.server
        // The publishDate values 1 and 2 make a2 the newer article, so recent content lists a2
        // first.
        server.news.articles["a1"] = mapOf("id" to "a1", "appId" to "blog", "senderId" to "p1", "title" to "Canteen news", "publishDate" to 1)
        server.news.articles["a2"] = mapOf("id" to "a2", "appId" to "blog", "senderId" to "p1", "title" to "Quarterly results", "publishDate" to 2)
        // The one like on a1 puts it first among trending articles, although it is the older
        // article.
        server.news.likes["blog-article/a1"] = mutableSetOf("u-ben")
        server.timeline.featured += "t-lunch"
        server.spaces.events["e1"] = SpacesStandIn.Event("e1", "summer-party", "Summer party")
        server.spaces.communities["c1"] = SpacesStandIn.Community("c1", "runners", "Runners", true)
        // Memberships and subscriptions are keyed by the user and the target id, joined by a
        // space.
        server.spaces.memberships["u-anna c1"] = "APPROVED"
        server.spaces.pages["p1"] = SpacesStandIn.Page("p1", "Press office")
        server.spaces.pageSubscriptions.add("u-anna p1")
        server.home.launchpadLinks.add(mapOf("id" to "l1", "title" to "Wiki", "url" to "https://wiki.example/start", "category" to "Tools"))
        server.home.absences.add(mapOf("id" to "t1", "displayName" to "Ben", "startDate" to "2026-12-20", "endDate" to "2026-12-31"))
        // Keeps these switches on; the third test turns them off along with the other switches.
        server.settings += mapOf("forcedBiometricUnlock" to true, "chatFileUploadBlocked" to true)
        standIn.signIn()
    }

    private fun dashboard(home: HomeActivity) = ComposeNodes(home.findViewById<ComposeView>(R.id.composeView))

    /** Waits for the items (loaded in parallel, slow on a busy machine) of the sections tagged. */
    private fun awaitSections(nodes: ComposeNodes, vararg tags: String) =
        standIn.waitFor("the sections", 30_000) { tags.all { nodes.text(it) != null } }

    @Test
    fun sectionsFollowTheServerAndRefresh() {
        val home = standIn.launchHome()
        val nodes = dashboard(home)
        awaitSections(nodes, "launchpad.0", "news.0", "upcoming-events.0", "my-communities.0", "recent-content.1", "trending-articles.1", "time-off.0")

        // My pages waits for the terms (the app is not ready for them yet), the rest comes in the server's order
        assertEquals(TITLES - "My pages", nodes.texts.filter { it in TITLES })
        assertEquals("Wiki", nodes.text("launchpad.0"))
        assertEquals("Team lunch on Friday at noon, who is in?", nodes.text("news.0"))
        assertEquals("Summer party", nodes.text("upcoming-events.0"))
        assertEquals("Runners", nodes.text("my-communities.0"))
        assertEquals(listOf("Quarterly results", "Canteen news"), listOf(nodes.text("recent-content.0"), nodes.text("recent-content.1")))
        assertEquals(listOf("Canteen news", "Quarterly results"), listOf(nodes.text("trending-articles.0"), nodes.text("trending-articles.1")))
        assertEquals("Ben 2026-12-20 – 2026-12-31", nodes.text("time-off.0"))

        // The terms flags are set only now, so that the refresh below loads them.
        standIn.setting("termsRequired" to true, "hasToAgreeTerms" to true)
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Reads the private mListener field by reflection to fire the refresh without a swipe
        // gesture; this depends on the library's field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Also waits for the spinner to stop, so the refresh is complete before the calls are
        // counted.
        standIn.waitFor("my pages", 30_000) { nodes.text("my-pages.0") == "Press office" && !swipe.isRefreshing }
        // The settings are fetched twice, once at launch and once at the refresh.
        assertEquals(2, standIn.server.calls.count { it.path.endsWith("/mobile/settings") })
    }

    @Test
    fun tapsOpenTheItems() {
        val home = standIn.launchHome()
        val nodes = dashboard(home)
        awaitSections(nodes, "launchpad.0", "news.0", "upcoming-events.0", "my-communities.0", "recent-content.0")
        // Drops the intents started during launch, so that opened() reads only the intent its tap
        // started.
        shadowOf(home).clearNextStartedActivities()

        fun opened(tag: String): Intent {
            nodes.tap(tag)
            // Reads the intent right after the tap, so the tap must start its activity before
            // returning.
            return shadowOf(home).nextStartedActivity
        }
        // The article travels as a serialized model.BlogArticle; a2 is recent-content.0, the
        // newest article.
        assertEquals("a2", (opened("recent-content.0").getSerializableExtra("newsItem") as model.BlogArticle).id)
        assertEquals("c1", opened("my-communities.0").getStringExtra("communityIdOrSlug"))
        assertEquals("e1", opened("upcoming-events.0").getStringExtra("eventIdOrSlug"))
        assertEquals("t-lunch", opened("news.0").getStringExtra("timelineItemId"))
        assertEquals("https://wiki.example/start", opened("launchpad.0").dataString)
    }

    /** Without the switches only the sections that have none stay. */
    @Test
    fun switchedOffSectionsAreLeftOut() {
        // Clears the user's permissions, together with the switches set below.
        standIn.server.users.getValue("anna").permissions = emptySet()
        standIn.setting("launchpadActive" to false, "hrIntegrated" to false, "forcedBiometricUnlock" to false,
            "chatFileUploadBlocked" to false, "timeOffServiceDomain" to "")
        val nodes = dashboard(standIn.launchHome())
        awaitSections(nodes, "recent-content.0")
        // Recent content is the only section title that remains.
        assertEquals(listOf("Recent content"), nodes.texts.filter { it in TITLES })
        assertFalse(nodes.texts.contains("Wiki"))
    }

    companion object {
        /**
         * The order of TITLES is the order the dashboard is expected to follow.
         */
        val TITLES = listOf("Launchpad", "Featured posts", "Upcoming events", "My pages", "My communities", "Recent content", "Trending articles", "Time off")
    }
}
