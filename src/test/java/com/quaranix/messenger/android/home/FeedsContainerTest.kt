/*
 * Robolectric tests of FeedsContainerFragment, the fragment whose tab bar lists the tabs the
 * server gives for a feed. setUp signs in and turns home off, so that the FEEDS tab is the one
 * launched. The tests read the tab titles, select tabs, and check the fragment shown in the
 * feedsTabFeed container. The container is also added directly with CUSTOM and PROFILE arguments,
 * and the bar is checked to hide when only one tab remains.
 */
package com.quaranix.messenger.android.home

import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import home.FeedType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.DocumentsStandIn
import standin.WikiStandIn

/** H6 the feeds container: the feed tabs of the home feed (the FEEDS tab), of a custom feed and of a profile. */
@RunWith(RobolectricTestRunner::class)
class FeedsContainerTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        // With home off, launching home selects the FEEDS tab, as the first test asserts.
        standIn.setting("homeEnabled" to false)
    }

    private fun tabs(fragment: FeedsContainerFragment) = fragment.requireView().findViewById<TabLayout>(R.id.feedsTabs)

    private fun titles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun feedsTabShowsTheHomeFeedsTabs() {
        // Four tabs are defined, but only three are expected on screen; the forms tab is left out.
        standIn.server.home.feedTabs["home"] = listOf(
            mapOf("id" to "t1", "type" to "timeline"),
            mapOf("id" to "b1", "type" to "blog", "name" to "Company news"),
            mapOf("id" to "f1", "type" to "forms", "name" to "Forms"),
            mapOf("id" to "w1", "type" to "wiki", "name" to "Handbook"),
        )
        val home = standIn.launchHome()
        assertEquals(HomeTabs.FEEDS.id, home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<FeedsContainerFragment>().single()
        val tabs = tabs(fragment)
        standIn.waitFor("the feed tabs", 30_000) { tabs.tabCount == 3 }

        assertEquals(listOf("Timeline", "Company news", "Handbook"), titles(tabs))
        assertTrue(tabs.isVisible)
        tabs.getTabAt(2)!!.select()
        // Selecting the Handbook tab puts its name into feedsTabContent.
        assertEquals("Handbook", fragment.requireView().findViewById<TextView>(R.id.feedsTabContent).text.toString())
    }

    @Test
    fun timelineWikiAndFileLibraryTabsShowTheirScreens() {
        standIn.server.home.feedTabs["home"] = listOf(
            mapOf("id" to "t1", "type" to "timeline"),
            mapOf("id" to WikiStandIn.APP, "senderId" to WikiStandIn.SENDER, "type" to "wiki", "name" to "Handbook"),
            mapOf("id" to "f1", "senderId" to DocumentsStandIn.SENDER, "type" to "file-library", "name" to "Files"),
        )
        val fragment = standIn.launchHome().supportFragmentManager.fragments.filterIsInstance<FeedsContainerFragment>().single()
        val tabs = tabs(fragment)
        standIn.waitFor("the feed tabs", 30_000) { tabs.tabCount == 3 }
        // Looked up again on each call, because selecting a tab replaces the fragment in
        // feedsTabFeed.
        fun feed() = fragment.childFragmentManager.findFragmentById(R.id.feedsTabFeed)?.view
        standIn.waitFor("the timeline", 30_000) { (feed()?.findViewById<RecyclerView>(R.id.timelineList)?.adapter?.itemCount ?: 0) > 0 }
        tabs.getTabAt(1)!!.select()
        // The wiki tab shows a ListView whose adapter holds the two articles of WikiStandIn.
        standIn.waitFor("the wiki's articles", 30_000) { (feed() as? ListView)?.adapter?.count == 2 }
        val wiki = (feed() as ListView).adapter
        assertEquals(listOf("Getting started", "Tools"), (0 until 2).map { wiki.getItem(it).toString() })
        tabs.getTabAt(2)!!.select()
        // The file library tab shows a root of three rows, the same root DocumentsAppTest reads.
        standIn.waitFor("the library's root", 30_000) { feed()?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 3 }
    }

    private fun senderFeeds(home: HomeActivity, vararg args: Pair<String, Any?>): FeedsContainerFragment {
        val fragment = FeedsContainerFragment().apply { arguments = bundleOf(*args) }
        // commitNow attaches the fragment synchronously, so requireView works on the returned
        // fragment.
        home.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commitNow()
        return fragment
    }

    @Test
    fun customFeedAndProfileTabs() {
        // The custom feed's tabs are looked up by the appId passed in the arguments.
        standIn.server.home.feedTabs["app-7"] = listOf(mapOf("id" to "t7", "type" to "timeline"), mapOf("id" to "c7", "type" to "content", "name" to "Pages"))
        val home = standIn.launchHome()

        val custom = tabs(senderFeeds(home, "feedType" to FeedType.CUSTOM, "appId" to "app-7", "senderId" to "p1"))
        standIn.waitFor("the custom feed's tabs", 30_000) { custom.tabCount == 2 }
        assertEquals(listOf("Timeline", "Pages"), titles(custom))
        assertTrue(custom.isVisible)

        // A profile without the timeline has only the profile itself, so no tab bar
        standIn.setting("timelineEnabled" to false)
        val profile = tabs(senderFeeds(home, "feedType" to FeedType.PROFILE, "senderId" to "u-ben"))
        standIn.waitFor("the profile's tab", 30_000) { profile.tabCount == 1 }
        // With a single tab the bar is hidden.
        assertFalse(profile.isVisible)
    }
}
