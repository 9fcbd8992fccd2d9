package com.quaranix.messenger.android.feature.home.timeline

import app.feed.TimelinePresenter

/**
 * The home screen's TIMELINE tab; an empty page until its list is built.
 */
class TimelineFragment : TimelinePresenter()
