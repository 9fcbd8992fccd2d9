package com.quaranix.messenger.android.feature.home.dashboard

import app.feed.TimelinePresenter

/**
 * The home screen's HOME tab (dashboard sections); an empty page until its sections are built.
 */
class DashboardFragment : TimelinePresenter()
