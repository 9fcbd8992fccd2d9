package app.search.filter

/**
 * What the global search shows: everything, or the results of one kind.
 */
enum class SearchFilter {
    EVERYTHING, PEOPLE, PAGES, COMMUNITIES, EVENTS
}
