/*
 * Handles clicks on dashboard section items. The case index fixed at construction picks the
 * section, and the section sets how the untyped item and position are cast, which label is sent
 * with the tracked position, and which screen the fragment's navigator opens. For example, case 5
 * with position 2 tracks 3 under Upcoming Events and opens that event.
 */
package dashboard

import com.quaranix.messenger.android.io.model.receive.LaunchpadLink
import news.BlogArticle

class SectionClickHandler(
    private val fragment: DashboardFragment,
    private val caseIndex: Int
) : (Any?, Any?) -> Unit {
    // Positions arrive zero-based and are tracked one-based.
    override fun invoke(item: Any?, position: Any?) {
        when (caseIndex) {
            0 -> {
                val pageId = item as String
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "My Pages")
                fragment.navigator.openPage(pageId)
            }
            1 -> {
                val news = item as BlogArticle
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "Recent Content")
                fragment.navigator.openArticle(news)
            }
            2 -> {
                val news = item as BlogArticle
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "Trending Articles")
                fragment.navigator.openArticle(news)
            }
            // Launchpad clicks are tracked twice: once as a link click carrying the title, or an
            // empty string, and once as a section click.
            3 -> {
                val link = item as LaunchpadLink
                val pos = position as Int
                fragment.launchpadViewModel
                    .trackLinkClick("Quick Launchpad", link, link.title ?: "")
                fragment.dashboardViewModel.trackSectionClick(pos + 1, "Launchpad")
                // The link opens only when the formatter returns non-null, and a null URL is
                // formatted as an empty string. Both tracking calls happen first either way.
                fragment.imageUrlFormatter.format(link.url ?: "")?.let { a ->
                    fragment.linkNavigator.openLink(a)
                }
            }
            4 -> {
                val itemId = item as String
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "Featured Posts")
                fragment.navigator.openTimelineItem(fromDashboard = true, itemId = itemId)
            }
            5 -> {
                val eventId = item as String
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "Upcoming Events")
                fragment.navigator.openEvent(eventId)
            }
            else -> {
                // Any case index outside 0 to 5 lands here and is treated as the communities
                // section.
                val communityId = item as String
                val index = position as Int
                fragment.dashboardViewModel.trackSectionClick(index + 1, "My Communities")
                fragment.navigator.openCommunity(communityId)
            }
        }
    }
}
