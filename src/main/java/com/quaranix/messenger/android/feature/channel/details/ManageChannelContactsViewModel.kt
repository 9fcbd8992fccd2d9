package com.quaranix.messenger.android.feature.channel.details

import app.channels.ChannelsRepository
import app.error.ErrorHandler
import app.feed.BaseViewModel
import repository.TranslationsRepository

/**
 * Adding and removing a channel's members (built by the app's graph, SwitchingProvider case 32).
 */
class ManageChannelContactsViewModel(
    val channelsRepository: ChannelsRepository,
    val errorHandler: ErrorHandler,
    translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository)
