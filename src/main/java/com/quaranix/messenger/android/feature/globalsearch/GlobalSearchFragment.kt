package com.quaranix.messenger.android.feature.globalsearch

import app.search.SearchFragment

/**
 * The home screen's global search tab: the global search.
 */
class GlobalSearchFragment : SearchFragment()
