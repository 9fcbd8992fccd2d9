package app.channels

import com.quaranix.messenger.android.feature.home.channellist.ChannelListFragment

/**
 * Base of the channel list screen, the home screen's channels tab.
 */
abstract class BaseFragment : ChannelListFragment()
