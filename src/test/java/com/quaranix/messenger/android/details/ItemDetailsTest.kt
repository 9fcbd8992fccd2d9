/*
 * Robolectric tests of the timeline item details screen, which is opened from home through
 * ActivityNavigator.openPostDetail and picked up as the next activity started from home. Each test
 * checks which fragment fills the details container and what text it shows. A post uses an item
 * already on the server, while the story and the shared page are first appended to the server's
 * timeline. The shared-page test then checks that both the details card and the page's row in the
 * timeline start the same page screen for the same page id.
 */
package com.quaranix.messenger.android.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import app.timeline2.TimelineDetailsFragment
import app.timeline2.TimelineDetailsFragment2
import app.timeline2.TimelineSharedPageFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.quaranix.messenger.android.people.ComposeScreen
import com.quaranix.messenger.android.timeline.openTimeline
import standin.SpacesStandIn
import standin.TimelineStandIn

/**
 * T11: the details screen of a timeline item, opened as a timeline item's tap opens it, lays out
 * a post, a story and a shared page each with its own fragment.
 */
@RunWith(RobolectricTestRunner::class)
class ItemDetailsTest {

    @get:Rule
    val standIn = StandInRule()

    @Before
    fun setUp() = standIn.signIn()

    /**
     * The story flag is passed straight to openPostDetail, and the activity returned is the one
     * started from home; setUp has already signed in by the time this runs.
     */
    private fun openDetails(itemId: String, story: Boolean = false): TimelineDetailsActivity {
        val home = standIn.launchHome()
        ActivityNavigator(home).openPostDetail(itemId, story)
        return standIn.next(home)
    }

    /**
     * Returns null until a fragment is attached to the container, which is why the tests use !!
     * only after a waitFor has seen it.
     */
    private fun TimelineDetailsActivity.shown() = supportFragmentManager.findFragmentById(R.id.detailsFragmentContainer)

    @Test
    fun showsAPost() {
        val details = openDetails("t-lunch")
        // The fragment and its text arrive asynchronously, so the wait needs both the right
        // fragment class and non-empty text; asserting earlier could read an empty view.
        standIn.waitFor("the post") { details.shown() is TimelineDetailsFragment2 && details.shown()!!.view?.findViewById<TextView>(R.id.timelineItemText)?.text?.isNotEmpty() == true }
        assertEquals("Team lunch on Friday at noon, who is in?", details.shown()!!.requireView().findViewById<TextView>(R.id.timelineItemText).text.toString())
    }

    @Test
    fun showsAStoryAndASharedPage() {
        // The story is stamped 1000 ms before the page, so the page is the newer of the two items.
        val now = System.currentTimeMillis()
        standIn.server.timeline.items += TimelineStandIn.Item("t-story", "STORY_POST", "u-ben", "Behind the scenes of the summer party", now - 1000)
        // The page item has no text of its own: the title and excerpt come from the nested page
        // map, and the id p-hr in the target params is what a tap is expected to open.
        standIn.server.timeline.items += TimelineStandIn.Item("t-page", "PAGE", "u-cleo", null, now, data = mapOf("page" to mapOf(
            "displayName" to "Human Resources", "excerpt" to "Everything about working here", "isPublic" to true, "memberCount" to 42,
            "target" to mapOf("params" to mapOf("id" to "p-hr", "slug" to "hr")))))
        // Adds p-hr to the server's spaces under the same id and slug that the item's target
        // names.
        standIn.server.spaces.pages["p-hr"] = SpacesStandIn.Page("p-hr", "Human Resources", "hr")
        val story = openDetails("t-story", story = true)
        // The story fragment renders in Compose, so its text is found through ComposeScreen rather
        // than through a TextView.
        standIn.waitFor("the story's text") { story.shown() is TimelineDetailsFragment && ComposeScreen(story).has("Behind the scenes of the summer party") }

        val page = openDetails("t-page")
        standIn.waitFor("the shared page") { page.shown() is TimelineSharedPageFragment && page.shown()!!.view?.findViewById<TextView>(R.id.tvDetailsTitle)?.text?.isNotEmpty() == true }
        val view = page.shown()!!.requireView()
        assertEquals("Human Resources", view.findViewById<TextView>(R.id.tvDetailsTitle).text.toString())
        assertEquals("Everything about working here", view.findViewById<TextView>(R.id.tvSharedExcerpt).text.toString())
        // A tap on the card opens the page it shares
        fun opensThePage(tap: View) {
            tap.performClick()
            var opened: Intent? = null
            standIn.waitFor("the page screen") {
                // generateSequence calls nextStartedActivity until it returns null, and
                // firstOrNull keeps the first intent with an explicit component, skipping implicit
                // ones. The wait retries until such an intent exists.
                opened = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component != null }
                opened != null
            }
            // The class simple name and the senderId extra are compared as one pair, so a failure
            // shows both values.
            assertEquals("EvtaRiaDetailActivity" to "p-hr", opened!!.component!!.className.substringAfterLast('.') to opened!!.getStringExtra("senderId"))
        }
        opensThePage(view.findViewById(R.id.cardSharedPage))
        // The timeline's row shows the page too, and a tap on it opens the page as well
        val timeline = standIn.openTimeline()
        // Assigned inside the wait's lambda; reading it before the wait succeeds would throw.
        lateinit var row: View
        standIn.waitFor("the page row") {
            // Only children currently laid out are scanned, so the page row must be among the rows
            // the list has bound.
            val list = timeline.requireView().findViewById<RecyclerView>(R.id.timelineList)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.authorNameText)?.text?.toString() == "Human Resources" }?.also { row = it } != null
        }
        // Reuses the same helper, so the row must start the same screen with the same page id as
        // the card.
        opensThePage(row)
    }
}
