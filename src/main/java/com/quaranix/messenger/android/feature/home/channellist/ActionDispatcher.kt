package com.quaranix.messenger.android.feature.home.channellist

/**
 * The channel list's action handling, made on first use for its view model; no actions are
 * dispatched through it yet.
 */
class ActionDispatcher(val viewModel: ChannelListViewModel)
