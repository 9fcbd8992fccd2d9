package com.quaranix.messenger.android.feature.home.menunavigations

import app.feed.TimelinePresenter

/**
 * The home screen's MORE tab (menu); an empty page until its menu is built.
 */
class MenuNavigationsFragment : TimelinePresenter()
