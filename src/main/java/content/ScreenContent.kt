/*
 * Draws the dashboard as a scrolling column of titled sections, in the order given by the view
 * model's sections flow. Each known section id maps to a Section that names its state flow, its
 * click case, and how to turn one item into a label and a click argument. SectionItems collects
 * that state and chooses a loading, error, empty or item row. Line draws each row as text with a
 * test tag, tappable when it has a click. Ids with no entry in the map are skipped.
 */
package content

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.composeWith
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.launchpad.LaunchpadActivity
import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import com.quaranix.messenger.android.io.model.receive.NewsArticleResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import dashboard.DashboardFragment
import dashboard.DashboardState
import dashboard.SectionClickHandler
import kotlinx.coroutines.flow.StateFlow
import models.EventDetails

/**
 * The dashboard's sections (kind 3), in the order the view model publishes: each its title and
 * its items; a tap on an item goes to the section's click handler with the item and its position.
 */
class ScreenContent(private val fragment: DashboardFragment, val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The composer and change flags are handed to composeWith, which runs Sections as the content.
     */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) { Sections(fragment) }
}

/** A section: its state, the case of SectionClickHandler its taps go to, and an item's label and click argument. */
private class Section(val state: StateFlow<DashboardState>, val clickCase: Int?, val describe: (Any?) -> Pair<String, Any?>)

/**
 * Shared by the two article sections. The label is the title, or empty, and the click argument is
 * a BlogArticle built from the article's ids and title; any other item type fails the cast.
 */
private fun article(it: Any?) = (it as NewsArticleResponse).let { a -> a.title.orEmpty() to news.BlogArticle(a.id, a.appId, a.senderId, a.title) }

@Composable
private fun Sections(fragment: DashboardFragment) {
    val model = fragment.dashboardViewModel
    val order by model.sections.collectAsState()
    // The map is rebuilt on each recomposition. Each describe casts the item to the type its
    // section's state holds, so a section's data must hold that type. Time off has no click case,
    // so its rows can't be tapped.
    val sections = mapOf(
        "my-pages" to Section(model.myPages, 0) { (it as Page).let { p -> p.name to p.id } },
        "recent-content" to Section(model.recentContent, 1, ::article),
        "trending-articles" to Section(model.trendingArticles, 2, ::article),
        "launchpad" to Section(model.launchpad, 3) { (it as LaunchpadLink).title.orEmpty() to it },
        "news" to Section(model.featuredPosts, 4) { (it as listitems.TimelineItem).let { t -> t.data?.text.orEmpty() to t.id } },
        "upcoming-events" to Section(model.upcomingEvents, 5) { (it as EventDetails).let { e -> e.name to e.id } },
        "my-communities" to Section(model.myCommunities, 6) { (it as Community).let { c -> c.name to c.id } },
        "time-off" to Section(model.timeOff, null) {
            (it as TimeOff).let { t -> "${t.displayName.orEmpty()} ${t.startDate.orEmpty()} – ${t.endDate.orEmpty()}" to null }
        },
    )
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        order.forEach { id ->
            val section = sections[id] ?: return@forEach
            // Keyed by section, so a section keeps its own state when the order changes.
            key(id) {
                // A section with no entry in sectionTitles gets an empty title.
                fragment.renderTitle(model.sectionTitles[id].orEmpty())
                SectionItems(id, section, fragment)
            }
        }
    }
}

@Composable
private fun SectionItems(id: String, section: Section, fragment: DashboardFragment) {
    val state by section.state.collectAsState()
    // Data that isn't a list, including null, counts as a failed load.
    val items = state.data as? List<*>
    when {
        // Loading takes precedence over whatever data the state still holds.
        state.isLoading -> Line(stringResource(R.string.dashboard_loading), "$id.loading")
        items == null -> Line(stringResource(R.string.dashboard_error), "$id.error")
        items.isEmpty() -> Line(stringResource(R.string.dashboard_empty), "$id.empty")
        else -> items.forEachIndexed { position, item ->
            val (label, argument) = section.describe(item)
            val onClick = section.clickCase?.let { case -> { SectionClickHandler(fragment, case)(argument, position) } }
            // Tags take the form id.position, so the third news item is tagged news.2.
            Line(label, "$id.$position", onClick)
        }
    }
    // The launchpad section always ends with a row that opens LaunchpadActivity, whatever its
    // state.
    if (id == "launchpad") {
        Line(stringResource(R.string.dashboard_see_all), "launchpad.all") {
            fragment.startActivity(Intent(fragment.requireContext(), LaunchpadActivity::class.java))
        }
    }
}

@Composable
private fun Line(text: String, tag: String, onClick: (() -> Unit)? = null) {
    // Clickable comes before padding, so the padded area can be tapped too.
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Text(text, Modifier.fillMaxWidth().testTag(tag).then(clickable).padding(horizontal = 16.dp, vertical = 8.dp))
}
