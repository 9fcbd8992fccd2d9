package searchlist

import app.feed.TimelinePresenter

/**
 * The result list of the community and page search; an empty list until its rows are built.
 */
class SearchListFragment : TimelinePresenter()
