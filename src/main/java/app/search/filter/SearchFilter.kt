package app.search.filter

import androidx.annotation.StringRes
import com.quaranix.JoDi.engage.android.R

/**
 * What the global search shows: everything, or the results of one kind (type as the server names
 * it, with its section title).
 */
enum class SearchFilter(val type: String?, @StringRes val title: Int) {
    EVERYTHING(null, R.string.global_search_title),
    PEOPLE("user", R.string.global_search_people),
    PAGES("page", R.string.global_search_pages),
    COMMUNITIES("workspace", R.string.global_search_communities),
    ARTICLES("blog-article", R.string.global_search_articles),
    POSTS("timeline-item", R.string.global_search_posts),
    EVENTS("event", R.string.global_search_events),
}
