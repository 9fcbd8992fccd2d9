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
import bg.ChatMessage
import channelcreate.ui.CreateChannelCallback
import channelcreate.ui.GroupChannelRequested
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.Single
import model.ChannelSummary

class CreateChannelContactsListViewModel(mainScheduler: TaskScheduler,
                                         viewModelErrorHandler: ErrorHandler,
                                         private val channelsRepository: ChannelsRepository,
                                         val sharedPrefsStorage: SharedPrefsStorage,
                                         val mixpanelManager: AnalyticsTracker) : ViewModel() {
    val disposables = DisposableBag(0)
    val errorHandler = viewModelErrorHandler

    val contacts = SingleLiveEvent<ChannelCreateEvent>()

    /**
     * The event holds Initial from construction on, before any channel work runs.
     */
    init {
        contacts.value = ChannelCreateEvent.Initial
    }

    /** The colleagues new to the company, as the colleagues search last listed them. */
    var newColleagues: List<ChatMessage> = emptyList()
        private set

    fun addContacts(contacts: List<ChatMessage>) {
        newColleagues = contacts
    }

    /** The one-to-one chat with contact, made where there is none; its start is tracked. */
    fun requestSingleChannel(contact: ChannelSummary): Single<ChannelResponse> =
        channelsRepository.createSingleChannel(contact).doOnSuccess { CreateChannelCallback(this, 3).invoke(it) }

    /** A group chat is wanted instead of a one-to-one chat. */
    fun confirmSelection() {
        contacts.value = GroupChannelRequested
    }

    /**
     * Disposes everything collected in the bag when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
