package com.quaranix.messenger.android.feature.home.news

import app.feed.TimelinePresenter

/**
 * The home screen's FEEDS tab (per-sender feed tabs); an empty page until its tabs are built.
 */
class FeedsContainerFragment : TimelinePresenter()
