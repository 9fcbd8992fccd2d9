package com.quaranix.messenger.android.details

import android.widget.TextView
import app.feed.ActivityNavigator
import app.timeline2.TimelineDetailsFragment
import app.timeline2.TimelineDetailsFragment2
import app.timeline2.TimelineSharedPageFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private fun openDetails(itemId: String, story: Boolean = false): TimelineDetailsActivity {
        val home = standIn.launchHome()
        ActivityNavigator(home).openPostDetail(itemId, story)
        return standIn.next(home)
    }

    private fun TimelineDetailsActivity.shown() = supportFragmentManager.findFragmentById(R.id.detailsFragmentContainer)

    @Test
    fun showsAPost() {
        val details = openDetails("t-lunch")
        standIn.waitFor("the post") { details.shown() is TimelineDetailsFragment2 && details.shown()!!.view?.findViewById<TextView>(R.id.timelineItemText)?.text?.isNotEmpty() == true }
        assertEquals("Team lunch on Friday at noon, who is in?", details.shown()!!.requireView().findViewById<TextView>(R.id.timelineItemText).text.toString())
    }

    @Test
    fun showsAStoryAndASharedPage() {
        val now = System.currentTimeMillis()
        standIn.server.timeline.items += TimelineStandIn.Item("t-story", "STORY_POST", "u-ben", "Behind the scenes of the summer party", now - 1000)
        standIn.server.timeline.items += TimelineStandIn.Item("t-page", "PAGE", "u-cleo", null, now)
        standIn.server.details.sharedPages["t-page"] = mapOf("displayName" to "Human Resources", "excerpt" to "Everything about working here",
            "isPublic" to true, "memberCount" to 42, "target" to mapOf("params" to mapOf("id" to "p-hr")))
        val story = openDetails("t-story", story = true)
        standIn.waitFor("the story") { story.shown() is TimelineDetailsFragment && story.shown()!!.view != null }

        val page = openDetails("t-page")
        standIn.waitFor("the shared page") { page.shown() is TimelineSharedPageFragment && page.shown()!!.view?.findViewById<TextView>(R.id.tvDetailsTitle)?.text?.isNotEmpty() == true }
        val view = page.shown()!!.requireView()
        assertEquals("Human Resources", view.findViewById<TextView>(R.id.tvDetailsTitle).text.toString())
        assertEquals("Everything about working here", view.findViewById<TextView>(R.id.tvSharedExcerpt).text.toString())
        // A tap on the card opens the page it shares
        view.findViewById<android.view.View>(R.id.cardSharedPage).performClick()
        var opened: android.content.Intent? = null
        standIn.waitFor("the page screen") {
            opened = generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component != null }
            opened != null
        }
        assertTrue(opened!!.component!!.className.endsWith("EvtaRiaDetailActivity"))
        assertEquals("p-hr", opened!!.getStringExtra("senderId"))
    }
}
