package com.quaranix.messenger.android.feature.globalsearch

import app.feed.TimelinePresenter

/**
 * The home screen's global search tab; an empty page until its search is built.
 */
class GlobalSearchFragment : TimelinePresenter()
