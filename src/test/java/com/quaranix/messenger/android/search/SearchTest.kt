/*
 * Exercises SearchActivity with 25 "Team NN" communities, a "Choir" community, one page and two
 * categories seeded. results advances the main looper 300 ms, then polls, laying the list out on
 * each round, until the adapter has the expected count and the first row shows the expected text.
 * The first test reaches the community search through home's toolbar click listener and then
 * pages, filters and opens a result. The second opens the activity directly, finds the page and
 * then a miss.
 */
package com.quaranix.messenger.android.search

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.search.SearchActivity
import community.ToolbarClickListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SpacesStandIn

/**
 * H9: the community search (the communities screen's search button) pages its results past the
 * first page, narrows them by category and opens a community; the page search finds pages.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() {
        standIn.signIn()
        val spaces = standIn.server.spaces
        (1..25).forEach { spaces.communities["c$it"] = SpacesStandIn.Community("c$it", "team-$it", "Team %02d".format(it), true) }
        spaces.communities["choir"] = SpacesStandIn.Community("choir", "choir", "Choir", false)
        spaces.pages["p1"] = SpacesStandIn.Page("p1", "Team Handbook")
        standIn.server.search.categories.getValue("workspace-categories").putAll(mapOf("sport" to "Sport", "music" to "Music"))
        (1..5).forEach { standIn.server.search.categoriesOf["c$it"] = setOf("sport") }
        standIn.server.search.categoriesOf["choir"] = setOf("music")
    }

    /** What the search shows once its 300 ms wait is over and first shows first, laid out as on a screen. */
    private fun SearchActivity.results(count: Int, first: String): RecyclerView {
        // Advancing the main looper's clock by 300 ms lets the delayed search run; without this
        // the typed text would not be searched during the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val list = findViewById<RecyclerView>(R.id.searchListRecyclerView)
        standIn.waitFor("$count results from $first") {
            // The list is laid out inside the poll, so texts reads the current adapter contents on
            // every round.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 3000)
            // Checking the first row as well as the count tells new results from an older list of
            // the same size.
            list.adapter!!.itemCount == count && list.texts().firstOrNull() == first
        }
        return list
    }

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun pagesFiltersAndOpensACommunity() {
        val home = standIn.launchHome()
        // A click through the toolbar listener starts the search from home, and next picks up the
        // activity that home started.
        ToolbarClickListener(home, 1).onClick(View(home))
        val screen = standIn.next<SearchActivity>(home)
        screen.findViewById<EditText>(R.id.searchListInput).setText("team")

        // The first page has 20; showing its end loads the next
        screen.results(25, "Team 01")

        val filters = screen.findViewById<LinearLayout>(R.id.searchListFilters)
        // The filters show "All" and the two labels, Music before Sport, although they were seeded
        // as sport, music.
        standIn.waitFor("the categories") { filters.childCount == 3 }
        assertEquals(listOf("All", "Music", "Sport"), (0 until 3).map { (filters.getChildAt(it) as CheckedTextView).text.toString() })
        // Child 2 is "Sport".
        filters.getChildAt(2).performClick()
        val sport = screen.results(5, "Team 01")
        assertEquals(listOf("Team 01", "Team 02", "Team 03", "Team 04", "Team 05"), sport.texts())

        // Child 1 is "Team 02", whose id c2 must be passed as communityIdOrSlug.
        sport.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity", opened.component?.className)
        assertEquals("c2", opened.getStringExtra("communityIdOrSlug"))
    }

    @Test
    fun searchesPagesWithoutADomainAndShowsAMiss() {
        // Opened with a plain intent, the same "team" query returns one result, the page "Team
        // Handbook", and no communities.
        val screen = standIn.open<SearchActivity>(Intent(standIn.launchHome(), SearchActivity::class.java))
        screen.findViewById<EditText>(R.id.searchListInput).setText("team")
        screen.results(1, "Team Handbook")
        screen.findViewById<EditText>(R.id.searchListInput).setText("orchestra")
        // results waits for a count, so for the miss the 300 ms are advanced here and the wait is
        // on the no-results view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val noResults = screen.findViewById<View>(R.id.searchListNoResults)
        standIn.waitFor("no results") { noResults.visibility == View.VISIBLE }
    }
}
