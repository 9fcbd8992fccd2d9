package com.quaranix.messenger.android.feature.home.channellist

import androidx.annotation.LayoutRes
import app.feed.TimelinePresenter

/**
 * Base of the home screen's channels tab; the channel list fragment extends it.
 */
abstract class ChannelListFragment(@LayoutRes layoutRes: Int = 0) : TimelinePresenter(layoutRes)
