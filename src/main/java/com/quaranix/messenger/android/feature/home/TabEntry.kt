package com.quaranix.messenger.android.feature.home

import androidx.annotation.DrawableRes
import app.feed.TimelinePresenter

/**
 * One tab of the bottom navigation with its icon and, once created, its fragment.
 */
class TabEntry(val tab: HomeTabs, @DrawableRes val iconRes: Int) {
    var fragment: TimelinePresenter? = null
}
