package com.quaranix.messenger.android.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpacesStandIn

/**
 * H8: the global search from home's search tab finds people, pages, communities, articles and
 * events by name, in sections of at most three with "show all", and opens a result.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        // Keys come from the index, so "Berlin Office" is p0, the senderId expected when it is
        // opened. Four of the five names contain "berlin", so that query gives "Pages (4)" but
        // lists only three pages until "Show all".
        listOf("Berlin Office", "Berlin Sales", "Berlin Labs", "Berlin Support", "Hamburg Office").forEachIndexed { i, name ->
            standIn.server.spaces.pages["p$i"] = SpacesStandIn.Page("p$i", name)
        }
        // The community, event and article each contain "Berlin" once, so their sections read
        // "(1)" and show no "Show all" row.
        standIn.server.spaces.communities["c1"] = SpacesStandIn.Community("c1", "berlin-runners", "Berlin Runners", true)
        standIn.server.spaces.events["e1"] = SpacesStandIn.Event("e1", "meetup", "Berlin Meetup")
        standIn.server.news.articles["a1"] = mapOf("id" to "a1", "title" to "Moving to Berlin", "senderId" to "s1", "appId" to "blog1")
    }

    /**
     * The wait needs both a recorded /search call and at least one item, so an empty list from
     * before the request can't end it. A query with no hits never meets that condition, so misses
     * are checked without this helper.
     */
    private fun View.search(term: String): List<TextView> {
        findViewById<EditText>(R.id.globalSearchInput).setText(term)
        val list = findViewById<RecyclerView>(R.id.globalSearchRecyclerView)
        standIn.waitFor("the results of '$term'") { standIn.server.calls.any { it.path.endsWith("/search") } && list.adapter!!.itemCount > 0 }
        return list.rows()
    }

    /**
     * A RecyclerView creates child views only when laid out, so it is measured and laid out at
     * 1000×5000 px, which is tall enough for every row these tests expect. A row that isn't a
     * TextView makes the cast throw.
     */
    private fun RecyclerView.rows(): List<TextView> {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) as TextView }
    }

    @Test
    fun findsInSectionsShowsAllAndOpensAResult() {
        standIn.setting("homeEnabled" to false)
        val home = standIn.launchHome()
        // Selecting the item id switches home to the search tab; the fragment is then found by its
        // tag, and requireView throws if it has no view yet.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.GLOBAL_SEARCH.id
        val tab = home.supportFragmentManager.findFragmentByTag("tag_global_search_fragment")!!.requireView()

        val rows = tab.search("berlin")
        // Pages are listed Labs, Office, Sales rather than in seeding order (Office, Sales, Labs,
        // Support), and "Berlin Support" is the one held back. Sections follow in the order pages,
        // communities, articles, events.
        assertEquals(listOf("Pages (4)", "Berlin Labs", "Berlin Office", "Berlin Sales", "Show all", "Communities (1)", "Berlin Runners",
            "Articles (1)", "Moving to Berlin", "Events (1)", "Berlin Meetup"), rows.map { it.text.toString() })

        rows.first { it.text == "Show all" }.performClick()
        val list = tab.findViewById<RecyclerView>(R.id.globalSearchRecyclerView)
        // After "Show all" the list holds only the pages section: its header plus four pages, 5
        // items.
        standIn.waitFor("every page") { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("Pages (4)", "Berlin Labs", "Berlin Office", "Berlin Sales", "Berlin Support"), list.rows().map { it.text.toString() })

        list.rows().first { it.text == "Berlin Office" }.performClick()
        // The tab lives inside home, so the started intent is read from home's shadow.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity", opened.component?.className)
        assertEquals("p0", opened.getStringExtra("senderId"))
    }

    @Test
    fun aBlankQueryAsksNothingAPostOpensAndAMissShowsNoResults() {
        val screen = standIn.open<GlobalSearchActivity>(Intent(standIn.launchHome(), GlobalSearchActivity::class.java))
        val input = screen.findViewById<EditText>(R.id.globalSearchInput)
        val noResults = screen.findViewById<View>(R.id.globalSearchNoResults)
        // A whitespace-only term must send no request, leave the list empty and keep the
        // no-results view hidden, so a blank query is not shown as a miss.
        input.setText("   ")
        standIn.waitFor("the blank query") { true }
        assertFalse(standIn.server.calls.any { it.path.endsWith("/search") })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.globalSearchRecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, noResults.visibility)

        input.setText("ben ortiz")
        standIn.waitFor("Ben") { screen.findViewById<RecyclerView>(R.id.globalSearchRecyclerView).adapter!!.itemCount == 2 }
        input.setText("friday lunch")
        val list = screen.findViewById<RecyclerView>(R.id.globalSearchRecyclerView)
        standIn.waitFor("the post") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Posts (1)", "Team lunch on Friday at noon, who is in?"), list.rows().map { it.text.toString() })
        // Row 0 is the header, so row 1 is the post, and opening it passes timelineItemId t-lunch.
        list.rows()[1].performClick()
        assertEquals("t-lunch", shadowOf(screen).nextStartedActivity.getStringExtra("timelineItemId"))
        // "zurich" matches nothing seeded, so the wait is on the no-results view turning visible.
        input.setText("zurich")
        standIn.waitFor("no results") { noResults.visibility == View.VISIBLE }
    }
}
