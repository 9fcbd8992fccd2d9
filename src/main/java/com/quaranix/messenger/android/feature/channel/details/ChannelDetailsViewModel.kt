package com.quaranix.messenger.android.feature.channel.details

import androidx.lifecycle.SavedStateHandle
import app.channels.ChannelsRepository
import app.error.ErrorHandler
import app.feed.BaseViewModel
import app.search.filter.ChannelDao
import app.storage.SharedPrefsStorage
import io.reactivex.Scheduler
import repository.TranslationsRepository

/**
 * A channel's details screen (built by the app's graph, SwitchingProvider case 6).
 */
class ChannelDetailsViewModel(
    val mainScheduler: Scheduler,
    val channelsRepository: ChannelsRepository,
    val errorHandler: ErrorHandler,
    val sharedPrefsStorage: SharedPrefsStorage,
    val channelDao: ChannelDao,
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository)
