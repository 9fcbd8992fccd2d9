/*
 * Backs the group-name screen: it reads the chosen members from saved state, builds a paged
 * contact list from them, and creates the group channel with a syncer that exists only for that
 * call. stateLiveData moves from Idle to Creating, then to Created or back to Idle on error;
 * onCleared cancels the coroutine job and disposes the pending request.
 */
package com.quaranix.messenger.android.feature.createchannel.groupname

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import channels.ChannelsRepository
import contactlist.ContactsLivePagedListFactory
import contactselection.ContactSelection
import errors.ErrorHandler
import groupnameui.ChannelCreateState
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import messaging.MessagesSyncerFactory
import model.ChannelSummary
import app.storage.SharedPrefsStorage
import kotlin.coroutines.CoroutineContext

class CreateGroupChannelViewModel(
    private val errorHandler: ErrorHandler,
    private val channelsRepository: ChannelsRepository,
    private val messagesSyncerFactory: MessagesSyncerFactory,
    private val syncerDispatcher: CoroutineContext,
    contactsLivePagedListFactory: ContactsLivePagedListFactory,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val mixpanelManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CoroutineScope {

	private val disposables = CompositeDisposable()

	val members: List<ChannelSummary> = savedStateHandle.get<List<ChannelSummary>>("contacts") ?: emptyList()

	private val job = SupervisorJob()
	override val coroutineContext: CoroutineContext
		get() = syncerDispatcher + job

	val stateLiveData = MutableLiveData<ChannelCreateState>()

	init {
		stateLiveData.value = ChannelCreateState.Idle
	}

	/**
	 * Copies members into a new mutable list, so changes made through the selection do not touch
	 * members.
	 */
	val contactsPagedList = contactsLivePagedListFactory.create(ContactSelection(mutableListOf(*members.toTypedArray())))

	fun createChannel(groupName: String, members: List<ChannelSummary>) {
		// Ignores repeat calls while a creation runs; Idle and Created both let a new attempt
		// through.
		if (stateLiveData.value == ChannelCreateState.Creating) return
		stateLiveData.value = ChannelCreateState.Creating
		// Single.using makes a syncer for each attempt and stops it once creation succeeds, fails
		// or is disposed.
		disposables += Single.using(
			{ messagesSyncerFactory.create(this) },
			{ syncer -> channelsRepository.createGroupChannel(groupName, members, syncer) },
			{ syncer -> syncer.stop() }
		).subscribe(
			{ stateLiveData.value = ChannelCreateState.Created },
			{ error ->
				stateLiveData.value = ChannelCreateState.Idle
				errorHandler.handle(error)
			}
		)
	}

	override fun onCleared() {
		job.cancel()
		disposables.clear()
	}
}
