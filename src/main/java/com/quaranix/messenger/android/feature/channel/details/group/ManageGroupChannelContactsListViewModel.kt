package com.quaranix.messenger.android.feature.channel.details.group

import androidx.lifecycle.ViewModel
import app.channels.ChannelsRepository
import app.error.ErrorHandler

/**
 * The member list of a group channel (built by the app's graph, SwitchingProvider case 33).
 */
class ManageGroupChannelContactsListViewModel(
    val errorHandler: ErrorHandler,
    val channelsRepository: ChannelsRepository,
) : ViewModel()
