/*
 * Robolectric tests of a landing page of widgets, reached by tapping a launchpad link to
 * /home/{slug}. Each test first puts its data on the rule's server. openFromLaunchpad then signs
 * in, adds that link and steps through the home dashboard and the launchpad, using ComposeNodes to
 * read and tap nodes by tag. The page that opens is checked through rows, which waits for the
 * widget list and lays it out, and firstText, which finds the first text view of each row. A page
 * whose slug the server does not know ends in an error with no widget list.
 */
package com.quaranix.messenger.android.widgets

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity
import com.quaranix.messenger.android.home.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H3 a landing page of widgets, opened from a launchpad link to /home/{slug}. */
@RunWith(RobolectricTestRunner::class)
class LandingPageTest {

    /**
     * A fresh rule for each test, so landing pages and links added by one test do not reach
     * another.
     */
    @get:Rule
    val standIn = StandInRule()

    /**
     * Signs in here rather than before each test, so a test can add landing pages to the server
     * before the app starts.
     */
    private fun openFromLaunchpad(slug: String): HomepageActivity {
        standIn.signIn()
        // A launchpad link whose address points at the landing page for this slug, whether or not
        // the server has such a page.
        standIn.server.home.launchpadLinks.add(mapOf("id" to "l1", "title" to "Welcome", "url" to "/home/$slug", "category" to "Start"))
        val home = standIn.launchHome()
        val dashboard = ComposeNodes(home.findViewById<ComposeView>(R.id.composeView))
        // The dashboard loads its sections after launch, so the wait is given the longer 30_000
        // limit.
        standIn.waitFor("the launchpad section", 30_000) { dashboard.text("launchpad.0") == "Welcome" }
        // Clears activities started during launch, so next picks up the launchpad.
        shadowOf(home).clearNextStartedActivities()
        dashboard.tap("launchpad.all")
        val launchpad = standIn.next<LaunchpadActivity>(home)
        // The launchpad's Compose content is the first child of the activity's content view.
        val nodes = ComposeNodes((launchpad.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ComposeView)
        standIn.waitFor("the links", 30_000) { nodes.text("link.l1") == "Welcome" }
        nodes.tap("link.l1")
        // The activity started by the link is taken as the landing page screen.
        return standIn.next(launchpad)
    }

    @Test
    fun widgetsShowInTheServersOrderEachByItsKind() {
        standIn.server.home.landingPages.add(mapOf("id" to "lp1", "slug" to "welcome", "displayName" to "Welcome page"))
        // The server gives the widgets in this order; the rows must keep it.
        standIn.server.home.landingPageWidgets["lp1"] = listOf(
            mapOf("id" to "w0", "key" to "headline", "settings" to mapOf("text" to "Welcome")),
            mapOf("id" to "w1", "key" to "divider", "settings" to mapOf("text" to "Today")),
            mapOf("id" to "w2", "key" to "text", "settings" to mapOf("text" to "Lunch at *noon*")),
            mapOf("id" to "w3", "key" to "slideshow", "settings" to mapOf("title" to "Our offices")),
            mapOf("id" to "w4", "key" to "button", "settings" to mapOf("text" to "Book a desk", "url" to "https://desks.example")),
        )
        val page = openFromLaunchpad("welcome")
        val rows = rows(standIn, page, 5)
        assertEquals("Welcome page", page.supportActionBar?.title)
        // Each widget kind is told apart by the id of the first text view in its row.
        assertEquals(listOf(R.id.headlineText, R.id.dividerText, R.id.textLabel, R.id.placeHolderText, R.id.widgetButton), rows.map { firstText(it.itemView)!!.id })
        // The text widget's asterisks are not shown, and the slideshow shows a placeholder message
        // instead of its title.
        assertEquals(
            listOf("Welcome", "Today", "Lunch at noon", "This slideshow widget can only be seen on the web", "Book a desk"),
            rows.map { firstText(it.itemView)!!.text.toString() },
        )
    }

    @Test
    fun anUnknownPageSaysSo() {
        // No landing page with this slug exists on the server.
        val page = openFromLaunchpad("nowhere")
        standIn.waitFor("the error", 30_000) { page.viewModel.error.value != null }
        // When the page fails, the widget list view is not there at all.
        assertNull(page.findViewById<android.view.View>(R.id.homepageWidgets))
    }

    /**
     * Public helpers, so other tests can read widget rows the same way.
     */
    companion object {
        /** The holders of the page's widget rows once count are shown. */
        fun rows(standIn: StandInRule, page: HomepageActivity, count: Int): List<RecyclerView.ViewHolder> {
            // Kept outside the wait so the list found by the last check is used below.
            var list: RecyclerView? = null
            // The view is looked up on every check because the list may not exist until the page
            // has loaded.
            standIn.waitFor("$count widgets") {
                list = page.findViewById(R.id.homepageWidgets)
                list?.adapter?.itemCount == count
            }
            // A measure spec of 0 means unspecified with no size. The layout that follows gives
            // the list 1000 by 8000 pixels, enough to bind rows for the widgets asked for.
            list!!.measure(0, 0)
            list!!.layout(0, 0, 1000, 8000)
            // Clears activities started so far, so a test that taps a row only sees the activity
            // that tap starts.
            shadowOf(page).clearNextStartedActivities()
            // The !! fails the test if a position got no holder, such as a row that did not fit in
            // the laid-out height.
            return (0 until count).map { list!!.findViewHolderForAdapterPosition(it)!! }
        }

        /** The first text view of a row. */
        fun firstText(view: android.view.View): TextView? = when (view) {
            is TextView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
            else -> null
        }
    }
}
