package com.quaranix.messenger.android.feature.home.contactlist

import app.feed.TimelinePresenter

/**
 * The home screen's colleagues tab; an empty page until its list is built.
 */
class HomeContactsListFragment : TimelinePresenter()
