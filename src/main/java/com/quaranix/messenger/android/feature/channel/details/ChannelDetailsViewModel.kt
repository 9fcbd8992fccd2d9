package com.quaranix.messenger.android.feature.channel.details

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.channels.ChannelsRepository
import app.error.ErrorHandler
import app.feed.BaseViewModel
import app.search.filter.ChannelDao
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import repository.TranslationsRepository
import retrofit2.HttpException

/**
 * A channel's details screen (built by the app's graph, SwitchingProvider case 6): the channel of
 * the "channelId" extra as the server has it, loaded anew on each refreshTrigger, and its archiving.
 */
class ChannelDetailsViewModel(
    val mainScheduler: Scheduler,
    val channelsRepository: ChannelsRepository,
    val errorHandler: ErrorHandler,
    val sharedPrefsStorage: SharedPrefsStorage,
    val channelDao: ChannelDao,
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository) {

    private val channelId: String = savedStateHandle["channelId"] ?: ""
    private val disposables = CompositeDisposable()

    val refreshTrigger = MutableLiveData<Unit>()

    val channel = MediatorLiveData<ChannelResponse>().apply { addSource(refreshTrigger) { load() } }

    /** True once the channel is archived for the user. */
    val archived = MutableLiveData(false)

    private fun load() {
        disposables += channelsRepository.loadChannel(channelId)
            .subscribe({ channel.value = it.toChannel(sharedPrefsStorage.currentUserId()) }, errorHandler::handle)
    }

    fun archive() {
        disposables += channelsRepository.archiveChannel(channelId).subscribe({ response ->
            if (response.isSuccessful) archived.value = true else errorHandler.handle(HttpException(response))
        }, errorHandler::handle)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
