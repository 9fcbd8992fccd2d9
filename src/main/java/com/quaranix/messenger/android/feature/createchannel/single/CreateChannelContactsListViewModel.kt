package com.quaranix.messenger.android.feature.createchannel.single

import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.analytics.SingleLiveEvent
import app.storage.SharedPrefsStorage
import disposables.DisposableBag
import channelcreate.ChannelCreateEvent
import errors.ErrorHandler
import channels.ChannelsRepository
import schedulers.TaskScheduler

class CreateChannelContactsListViewModel(mainScheduler: TaskScheduler,
                                         viewModelErrorHandler: ErrorHandler,
                                         private val channelsRepository: ChannelsRepository,
                                         private val sharedPrefsStorage: SharedPrefsStorage,
                                         private val mixpanelManager: AnalyticsTracker) : ViewModel() {
    private val disposables = DisposableBag(0)
    private val errorHandler = viewModelErrorHandler

    val contacts = SingleLiveEvent<ChannelCreateEvent>()

    /**
     * The event holds Initial from construction on, before any channel work runs.
     */
    init {
        contacts.value = ChannelCreateEvent.Initial
    }

    /**
     * Disposes everything collected in the bag when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
